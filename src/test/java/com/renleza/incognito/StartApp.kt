/*
 * Launches the browser under Robolectric with native graphics, optionally after a download
 * activity, and dumps what the screen shows. The download property starts FastDownloadActivity on
 * that URL and waits for it to finish. The url property goes into the browser's VIEW intent. The
 * browser's root view is then measured and laid out at 480x800, its visible texts are printed as
 * an indented tree, and the drawn screen is saved as a PNG.
 */
package com.renleza.incognito

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renleza.incognito.browser.BrowserActivity
import com.renleza.incognito.download.ui.FastDownloadActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * Starts the app in Robolectric, its host here, as Android would: not a test, it asserts nothing.
 * mvn test -Dtest=StartApp [-Durl=...] [-Ddownload=...]; prints the screen's texts and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        System.getProperty("download")?.takeIf { it.isNotEmpty() }?.let { url ->
            val download = Robolectric.buildActivity(FastDownloadActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
            // Waits for up to 100 rounds of 50 ms, about five seconds, idling the main looper
            // while the activity has not finished; after it finishes, the remaining rounds do
            // nothing.
            repeat(100) { if (!download.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
            val result = shadowOf(download)
            println("FastDownloadActivity: result ${result.resultCode}, ${result.resultIntent?.data} ${result.resultIntent?.extras}")
        }
        // An empty property counts as none, which gives a VIEW intent with no data.
        val url = System.getProperty("url")?.takeIf { it.isNotEmpty() }
        val intent = Intent(Intent.ACTION_VIEW, url?.let(Uri::parse))
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The explicit measure and layout give the views sizes before drawing; 480x800 matches the
        // bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        println("BrowserActivity shows:")
        printTexts(root, "  ")
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote target/screen.png")
    }

    private fun printTexts(view: View, indent: String) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text ?: view.contentDescription
        val name = view.javaClass.simpleName + if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        // A view is printed if it has text or a content description, or if it is a view group with
        // an id, so named containers appear as headings above their children.
        if (!text.isNullOrEmpty() || view.id > 0 && view is ViewGroup) println("$indent$name: ${text ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }
}
