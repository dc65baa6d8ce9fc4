package app.browser.core.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog that shows a message while work goes on; the user cannot cancel it. */
class ProgressDialog : DialogFragment() {
    /**
     * The message comes from the arguments, so it is kept when the fragment is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString("message")).create()

    companion object {
        fun newInstance(message: String) = ProgressDialog().apply {
            arguments = Bundle().apply { putString("message", message) }
            // This is set on the fragment, which applies it to the dialog, so back and outside
            // taps are both ignored.
            isCancelable = false
        }
    }
}
