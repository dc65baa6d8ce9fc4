/*
 * Fills the download dialog on the IO dispatcher and then swaps the loading view for the name
 * editor. When the request has a name resolver, the name is resolved inside the saved download
 * folder. Otherwise, the dialog builds metadata and its name is used. Both branches set the
 * dialog's downloadFile before the editor becomes visible.
 */
package com.renleza.incognito.download.ui.dialog

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renleza.incognito.download.core.data.DownloadDialogRequest
import com.renleza.incognito.download.core.data.DownloadFile
import com.renleza.incognito.download.core.data.MetaData
import app.browser.core.common.utils.file.FileUtils
import app.browser.core.download.R
import app.browser.core.download.storage.document.UriFileUtils
import app.browser.core.ui.settings.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogLoader(
    private val dialog: DownloadDialog,
    private val request: DownloadDialogRequest,
    private val activity: FragmentActivity,
    private val view: View,
) {
    suspend fun run() {
        val name = withContext(Dispatchers.IO) {
            val nameResolver = request.nameResolver
            if (nameResolver != null) {
                val directory = Uri.parse(AppPrefs.download_folder.get())
                val documentFile = UriFileUtils.fromUri(directory, activity)
                val name = nameResolver.resolveName(documentFile)
                val fileName = nameResolver.fileName
                // Metadata is set only when the resolver has no explicit file name and the
                // resolved name maps to a specific type. For example, "photo.jpg" gives a JPEG
                // type plus the resolver's size. "blob" falls back to octet-stream, so metaData is
                // left unchanged.
                if (fileName == null || fileName.isEmpty()) {
                    val mimeType = FileUtils.getMimeType(name)
                    if (mimeType != "application/octet-stream") {
                        dialog.metaData = MetaData(name, mimeType, nameResolver.size, false)
                    }
                }
                dialog.downloadFile = DownloadFile(request.url, name, request.request)
                name
            } else {
                // Unlike the resolver branch, this branch always replaces metaData.
                val metaData = dialog.buildMetaData(activity, dialog.root, request)
                dialog.metaData = metaData
                dialog.downloadFile = DownloadFile(request.url, metaData.name, request.request)
                metaData.name
            }
        }

        // These UI calls run after withContext returns to the caller's dispatcher, so the resolved
        // name is already stored on the dialog.
        dialog.nameEditor.setText(name)
        view.findViewById<View>(R.id.editor).visibility = View.VISIBLE
        view.findViewById<View>(R.id.loading).visibility = View.GONE
    }
}
