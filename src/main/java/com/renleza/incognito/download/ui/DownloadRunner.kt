/*
 * Resolves the download URL to a local Uri while a progress dialog is shown, then reports the
 * outcome to whoever started the activity and finishes it. On success, the result intent carries
 * the Uri. It also carries a MIME type extra when the extension maps to a known type. On failure,
 * a toast is shown and the result is cancelled.
 */
package com.renleza.incognito.download.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.browser.core.download.R
import app.browser.core.ui.dialog.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadRunner(
    private val activity: FastDownloadActivity,
    private val url: String
) {

    suspend fun run() {
        val dialog = ProgressDialog.newInstance(activity.getString(R.string.now_downloading))
        dialog.show(activity.supportFragmentManager, "dialog")
        // The resolution runs on the IO dispatcher. The referer, user agent and default extension
        // come from the launching intent's extras and may be null.
        val uri = withContext(Dispatchers.IO) {
            val referer = activity.intent.getStringExtra("fileReferer")
            val ua = activity.intent.getStringExtra("ua")
            val defExt = activity.intent.getStringExtra("defExt")
            activity.resolveUri(url, referer, ua, defExt)
        }
        // The dialog is dismissed on every path, including a null Uri, before the activity
        // finishes.
        dialog.dismiss()
        if (uri != null) {

            val intent = Intent()
            intent.data = uri

            // guess the MIME type from the text after the dot
            val data = uri.toString()
            val i = data.lastIndexOf(".")
            // The extension is taken from the text after the last dot in the whole URI string.
            if (i > -1) {
                // For example, ".../a.tar.gz" yields "gz". A dot only in a directory, as in
                // ".../dir.v2/file", yields "v2/file". That usually has no MIME mapping, so no
                // extra is added.
                val extension = data.substring(i + 1)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (type != null) {
                    intent.putExtra("mineType", type)
                }
            }

            activity.setResult(Activity.RESULT_OK, intent)

        } else {
            Toast.makeText(
                activity.applicationContext,
                R.string.failed,
                Toast.LENGTH_SHORT
            ).show()
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
