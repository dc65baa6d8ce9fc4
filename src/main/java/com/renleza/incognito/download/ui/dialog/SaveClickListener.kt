/*
 * Saves the download when clicked. It does nothing if there is no file, no activity or an empty
 * name. A name equal to the metadata name or the current file name is kept. Any other name is made
 * unique in the dialog's folder. FileSaver then receives the file and the dialog closes.
 */
package com.renleza.incognito.download.ui.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.browser.core.common.utils.file.FileUtils
import app.browser.core.download.FileSaver

class SaveClickListener(
    private val dialog: DownloadDialog,
    private val alertDialog: AlertDialog,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val file = dialog.downloadFile ?: return
        val activity = dialog.activity ?: return
        run {
            val name: String = dialog.nameEditor.text.toString()
            // Because run is inline, this return exits onClick and leaves the dialog open.
            if (name.isEmpty()) return
            val metaData = dialog.metaData
            file.fileName = if (metaData?.name == name || file.fileName == name) {
                name
            } else {
                FileUtils.getUniqueName(dialog.root, name, ".yuzudownload")
            }
            val root = dialog.root
            val directory = root.uri
            FileSaver.save(activity, directory, file, dialog.metaData)
            alertDialog.dismiss()
        }
    }
}
