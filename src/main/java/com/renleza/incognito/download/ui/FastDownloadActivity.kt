package com.renleza.incognito.download.ui

import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import base.kit.core.download.http.util.addReferer
import base.kit.core.download.http.util.getContentType
import base.kit.core.download.http.util.resolveFileName
import com.renleza.incognito.BrowserApplication
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.File

/** Downloads the URL it is started with and returns the file to its caller. */
class FastDownloadActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no URL, the activity finishes at once.
        val url = intent.dataString ?: return finish()
        // The download runs only on first creation, so a recreated activity does not download
        // twice.
        if (savedInstanceState == null) lifecycleScope.launch { DownloadRunner(this@FastDownloadActivity, url).run() }
    }

    /**
     * Downloads the URL into the app's cache and returns a content Uri of the file, or null on any
     * failure. A name with no extension takes the type's, else [defExt].
     */
    fun resolveUri(url: String, referer: String?, ua: String?, defExt: String?): Uri? = try {
        val request = Request.Builder().url(url)
        addReferer(request, referer)
        // The User-Agent is replaced only when one is given.
        if (ua != null) request.header("User-Agent", ua)
        (application as BrowserApplication).okHttpClient.newCall(request.build()).execute().use { resp ->
            if (!resp.isSuccessful) return null
            val dir = File(cacheDir, "downloads").apply { mkdirs() }
            // The name is made unique within the cache folder, so an earlier download is not
            // overwritten.
            var name = resolveFileName(DocumentFile.fromFile(dir), url, resp.header("Content-Disposition"), null, getContentType(resp))
            // The default extension is added only when the name has no dot even after the type's
            // extension.
            if (defExt != null && !name.contains('.')) name += ".$defExt"
            val file = File(dir, name)
            file.outputStream().use { resp.body!!.byteStream().copyTo(it) }
            // The authority must match a provider declared as "<package>.fileprovider" that covers
            // this folder. Otherwise this throws and null is returned.
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        }
    } catch (e: Exception) {
        // Any failure, including a missing body, gives null.
        null
    }
}
