/*
 * Drives FastDownloadActivity with a view intent against a local MockWebServer and checks what it
 * hands back to the caller. Each case goes through fetch, which waits until the activity is
 * finishing. It then reads the result code, the result intent's data uri and its mineType extra
 * through the Robolectric shadow. Every enqueued response is consumed by the next fetch, so the
 * cases must run in this order within the single test.
 */
package com.renleza.incognito.download.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renleza.incognito.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FastDownloadTest {
    /**
     * One server per test instance, shut down after each test so its port is released.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Starts the activity for a URL as a caller would; returns it once it has finished. */
    private fun fetch(url: String, defExt: String? = null): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra("fileReferer", "https://page.example/").putExtra("ua", "TestAgent/1").putExtra("defExt", defExt)
        val activity = Robolectric.buildActivity(FastDownloadActivity::class.java, intent).setup().get()
        // The activity may still be working when setup returns, so this polls with waitFor until
        // it is finishing; every result check below relies on that.
        waitFor { activity.isFinishing }
        return activity
    }

    @Test
    fun downloadedFileComesBackToTheCallerOrTheDownloadIsCancelled() {
        val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
        val done = shadowOf(fetch(server.url("/img/x.png").toString()))
        assertEquals(Activity.RESULT_OK, done.resultCode)
        val uri = done.resultIntent.data!!
        // The returned uri must open through the app's content resolver and yield exactly the
        // bytes the server sent.
        assertArrayEquals(png, RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        assertEquals("image/png", done.resultIntent.getStringExtra("mineType"))
        // takeRequest gives the request that served the first fetch, showing that the fileReferer
        // and ua extras were sent as the Referer and User-Agent headers.
        val request = server.takeRequest()
        assertEquals("https://page.example/", request.getHeader("Referer"))
        assertEquals("TestAgent/1", request.getHeader("User-Agent"))

        server.enqueue(MockResponse().setBody("text"))
        // The path has no extension and the response sets no content type; defExt "txt" makes the
        // saved name end in .txt and the reported type text/plain.
        val named = shadowOf(fetch(server.url("/notes").toString(), "txt"))
        assertTrue(named.resultIntent.data.toString().endsWith("/notes.txt"))
        assertEquals("text/plain", named.resultIntent.getStringExtra("mineType"))

        // A 404 response cancels with no result intent and shows the Failed toast.
        server.enqueue(MockResponse().setResponseCode(404))
        val missing = shadowOf(fetch(server.url("/gone.png").toString()))
        assertEquals(Activity.RESULT_CANCELED, missing.resultCode)
        assertNull(missing.resultIntent)
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())

        // Binding port 0 and closing the socket leaves a port nothing listens on, so the
        // connection is refused, which also ends in RESULT_CANCELED.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fetch("http://127.0.0.1:$closedPort/x.png")).resultCode)
    }
}
