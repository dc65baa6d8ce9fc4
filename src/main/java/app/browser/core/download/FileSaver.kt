/*
 * Starts a download into a chosen folder and returns at once with a DownloadEntry that the
 * background work fills in. save first picks a name that is free in the folder, then launches an
 * IO coroutine on the activity's lifecycle scope. That coroutine sends the request with the page's
 * cookies and referer and streams the body into a new document. The caller and the coroutine share
 * the entry, so status, size, downloadedBytes and completed can change while the caller reads
 * them.
 */
package app.browser.core.download

import android.net.Uri
import android.webkit.CookieManager
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.browser.core.common.utils.file.FileUtils
import app.browser.core.download.storage.document.UriFileUtils
import base.kit.core.download.http.util.addCookie
import base.kit.core.download.http.util.addReferer
import com.renleza.incognito.BrowserApplication
import com.renleza.incognito.download.core.data.DownloadEntry
import com.renleza.incognito.download.core.data.DownloadFile
import com.renleza.incognito.download.core.data.MetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.File
import java.io.IOException

object FileSaver {
    /**
     * Downloads the file into the folder off the main thread, under its name or a free one like it.
     * The returned entry records the download: the HTTP status, the size, the bytes written, and
     * completed once all are written.
     */
    fun save(activity: FragmentActivity, directory: Uri, file: DownloadFile, metaData: MetaData?): DownloadEntry {
        val root = UriFileUtils.fromUri(directory, activity)
        // The name must be free both as itself and with the .yuzudownload suffix; with photo.jpg
        // taken, photo (1).jpg is used. It is written back into file so the entry carries the name
        // actually saved.
        val name = FileUtils.getUniqueName(root, file.fileName!!, ".yuzudownload")
        file.fileName = name
        // Without metadata from the caller, the type is guessed from the name's extension and the
        // size is -1, meaning unknown.
        val meta = metaData ?: MetaData(name, FileUtils.getMimeType(name), -1, false)
        val entry = DownloadEntry(root, file, meta)
        val client = (activity.application as BrowserApplication).okHttpClient
        val resolver = activity.contentResolver
        // The network and file work run on Dispatchers.IO, so save returns the entry before any of
        // it has started.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val request = Request.Builder().url(file.url)
            // The cookies are those the WebView holds for the download URL, so a file behind a
            // login is fetched with the same session; an empty cookie adds no header.
            addCookie(request, CookieManager.getInstance().getCookie(file.url))
            addReferer(request, file.request.url)
            try {
                client.newCall(request.build()).execute().use { resp ->
                    entry.status = resp.code
                    // A missing body or a non-2xx status ends the work with only status set, and
                    // completed stays false.
                    val body = resp.body ?: return@use
                    if (!resp.isSuccessful) return@use
                    // contentLength is -1 when the server sends no length.
                    entry.size = body.contentLength()
                    // A plain folder takes the name as it is; a document provider is told the type.
                    val document = if (directory.scheme == "file") DocumentFile.fromFile(File(directory.path!!, name))
                    else root.createFile(meta.mimeType, name) ?: return@use
                    // Each chunk adds its count to downloadedBytes, so the entry shows progress
                    // while the loop runs; a read of -1 marks the end of the body.
                    resolver.openOutputStream(document.uri)!!.use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            entry.downloadedBytes += n
                        }
                    }
                    // This is set only after the whole body is written and the stream closed; an
                    // IOException at any step skips it and leaves the entry incomplete.
                    entry.completed = true
                }
            } catch (ignored: IOException) {
            }
        }
        return entry
    }
}
