/*
 * A click opens the system folder picker from the dialog with request code 1. The chosen tree is
 * delivered as that request's result.
 */
package com.renleza.incognito.download.ui.dialog

import android.content.Intent
import android.view.View

class OpenFolderListener(
    private val dialog: DownloadDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.startActivityForResult(
            Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
            1
        )
    }
}
