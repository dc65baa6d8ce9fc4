/*
 * Shows the save dialog for a page's download, with a name field, a folder button, and Save and
 * Cancel. The folder starts as the download_folder setting and changes when the folder picker
 * returns a folder. DialogLoader runs in the fragment's lifecycle scope with the request and the
 * view while the dialog is open. The fields are public, so the helper objects given this fragment
 * can reach them.
 */
package com.renleza.incognito.download.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.browser.core.download.R
import app.browser.core.download.storage.document.UriFileUtils
import app.browser.core.ui.settings.AppPrefs
import com.renleza.incognito.BrowserApplication
import com.renleza.incognito.download.core.data.DownloadDialogRequest
import com.renleza.incognito.download.core.data.DownloadFile
import com.renleza.incognito.download.core.data.MetaData
import kotlinx.coroutines.launch

/** Asks where and under which name to save a download, then saves it. */
class DownloadDialog : DialogFragment() {
    /**
     * Replaced in onActivityResult when the user picks another folder, so a save made after that
     * goes there.
     */
    lateinit var root: DocumentFile
    lateinit var nameEditor: EditText
    /**
     * Both stay null until something sets them after the dialog is made.
     */
    var metaData: MetaData? = null
    var downloadFile: DownloadFile? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val request = requireArguments().getParcelable<DownloadDialogRequest>("request")!!
        root = UriFileUtils.fromUri(Uri.parse(AppPrefs.download_folder.get()), activity)
        val view = activity.layoutInflater.inflate(R.layout.dialog_download, null)
        nameEditor = view.findViewById(R.id.name)
        view.findViewById<View>(R.id.folder).setOnClickListener(OpenFolderListener(this))
        val dialog = AlertDialog.Builder(activity).setView(view)
            .setPositiveButton(R.string.save, null).setNegativeButton(android.R.string.cancel, null).create()
        // Set on show, so that a click with an empty name leaves the dialog open.
        dialog.setOnShowListener {
            // getButton gives the button only once the dialog is shown, which is why the listener
            // is set from the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(SaveClickListener(this, dialog))
        }
        lifecycleScope.launch { DialogLoader(this@DownloadDialog, request, activity, view).run() }
        return dialog
    }

    /**
     * Builds the metadata with the app's shared HTTP client, the chosen folder, and the download's
     * URL and page request.
     */
    fun buildMetaData(activity: FragmentActivity, root: DocumentFile, request: DownloadDialogRequest) =
        MetaData.create(activity, (activity.application as BrowserApplication).okHttpClient, root, request.url, request.request)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val folder = data?.data
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && folder != null) {
            root = UriFileUtils.fromUri(folder, requireContext())
        } else {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun newInstance(request: DownloadDialogRequest) = DownloadDialog().apply {
            // The request goes into the arguments, so a recreated fragment still has it.
            arguments = Bundle().apply { putParcelable("request", request) }
        }
    }
}
