/*
 * Exercises the dialog the browser shows when a page's web view reports a download, and the
 * FileSaver that writes the file. download fires the web view's download listener and waits until
 * the dialog's editor is visible, which means the name has been filled in. chooseFolder answers
 * the folder picker's request with a file uri, and save types a name and presses the positive
 * button. Responses are enqueued on a MockWebServer in the order the dialog or saver will request
 * them.
 */
package com.renleza.incognito.download.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.browser.core.download.FileSaver
import com.renleza.incognito.R
import com.renleza.incognito.browser.BrowserActivity
import com.renleza.incognito.download.core.data.DownloadFile
import com.renleza.incognito.download.core.data.DownloadRequest
import com.renleza.incognito.download.core.data.MetaData
import com.renleza.incognito.startBrowser
import com.renleza.incognito.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DownloadDialogTest {
    private val server = MockWebServer()
    /**
     * One browser per test instance, started at a page url that later shows up as the Referer
     * header of the download requests.
     */
    private val browser = startBrowser("https://page.example/").get()

    @After
    fun stop() = server.shutdown()

    /** The page starts a download; returns the dialog once it has filled in the name. */
    private fun download(url: String, contentDisposition: String?, mimeType: String = "text/plain"): DownloadDialog {
        (browser.supportFragmentManager.findFragmentByTag("download") as DownloadDialog?)?.dismiss()
        // The content length 4 matches each four-character body the tests serve.
        shadowOf(browser.currentTab()!!.webView).downloadListener.onDownloadStart(url, "ua", contentDisposition, mimeType, 4)
        var dialog: DownloadDialog? = null
        // dialog is reassigned on each poll because the fragment is added asynchronously; polling
        // stops only once the editor view is shown.
        waitFor {
            dialog = browser.supportFragmentManager.findFragmentByTag("download") as DownloadDialog?
            dialog?.dialog?.findViewById<View>(R.id.editor)?.visibility == View.VISIBLE
        }
        return dialog!!
    }

    /**
     * Clicking the folder button must start an OPEN_DOCUMENT_TREE request, which is then answered
     * with RESULT_OK carrying the folder's file uri, as a picker would.
     */
    private fun DownloadDialog.chooseFolder(folder: File) {
        dialog!!.findViewById<View>(R.id.folder).performClick()
        val request = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        shadowOf(browser).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(folder)))
    }

    private fun DownloadDialog.save(name: String) {
        nameEditor.setText(name)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun dialogNamesTheFileAndSavesItIntoTheChosenFolder() {
        val folder = File(browser.cacheDir, "chosen").apply { mkdirs() }
        val url = server.url("/files/get").toString()
        server.enqueue(MockResponse().setBody("data"))
        // The filename in the Content-Disposition value fills the name editor.
        val first = download(url, "attachment; filename=\"report.txt\"")
        assertEquals("report.txt", first.nameEditor.text.toString())
        first.chooseFolder(folder)
        first.save("mine.txt")
        // Saving runs in the background, so this polls until all four body bytes are written under
        // the typed name rather than the suggested one.
        waitFor { File(folder, "mine.txt").length() == 4L }
        assertEquals("data", File(folder, "mine.txt").readText())
        assertEquals("https://page.example/", server.takeRequest().getHeader("Referer"))
        // A successful save dismisses the dialog.
        assertFalse(first.isAdded)

        server.enqueue(MockResponse().setBody("more"))
        val second = download(url, "attachment; filename=\"report.txt\"")
        second.chooseFolder(folder)
        // An empty name is not accepted and the dialog stays open.
        second.save("")
        assertEquals(true, second.isAdded)
        second.save("mine.txt")
        // mine.txt already exists, so the new file is named with the suffix (1) and the first file
        // keeps its content.
        waitFor { File(folder, "mine (1).txt").length() == 4L }
        assertEquals("data", File(folder, "mine.txt").readText())

        server.enqueue(MockResponse().setResponseCode(404))
        // FileSaver.save is called directly with empty request fields; the object it returns has
        // its status and completed flag updated as the request runs, here to 404 and not
        // completed.
        val failed = FileSaver.save(browser, Uri.fromFile(folder), DownloadFile(url, "gone.txt", DownloadRequest(null, null, null)),
            MetaData("gone.txt", "text/plain", 4, true))
        waitFor { failed.status == 404 }
        assertFalse(failed.completed)
    }

    @Test
    fun withoutAResolverTheHeadProbeNamesTheFileOrTheUrlDoes() {
        // The page reports a generic type and no Content-Disposition, so the dialog sends a HEAD
        // request. Its header filename is used, and so is its content type with the part after the
        // semicolon dropped.
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png; q=1")
            .setHeader("Content-Disposition", "attachment; filename=pic.png"))
        val probed = download(server.url("/image").toString(), null, "application/octet-stream")
        assertEquals("pic.png", probed.nameEditor.text.toString())
        assertEquals("image/png", probed.metaData!!.mimeType)
        val head = server.takeRequest()
        assertEquals("HEAD", head.method)
        assertEquals("https://page.example/", head.getHeader("Referer"))

        // With nothing listening, the probe fails. The name then comes from the url's last path
        // segment, and the type is application/octet-stream rather than the text/plain the page
        // reported.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = download("http://127.0.0.1:$closedPort/docs/paper.pdf", null)
        assertEquals("paper.pdf", refused.nameEditor.text.toString())
        assertEquals("application/octet-stream", refused.metaData!!.mimeType)
    }
}
