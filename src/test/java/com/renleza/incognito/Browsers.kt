package com.renleza.incognito

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.renleza.incognito.browser.BrowserActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the browser as its launcher intent would, with an optional URL. */
fun startBrowser(url: String? = null) = Robolectric.buildActivity(
    BrowserActivity::class.java, Intent(Intent.ACTION_VIEW, url?.let(Uri::parse))
).setup().visible()

/** Runs the main looper and lays the screen out at 480x800. */
fun BrowserActivity.settle() {
    // Runs posted main-thread work before measuring.
    shadowOf(Looper.getMainLooper()).idle()
    val root = window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 480, 800)
}

/** Runs the main looper until work on other threads makes the condition hold. */
fun waitFor(condition: () -> Boolean) {
    // Gives up after about 10 seconds: 400 tries, 25 ms apart.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met in time")
}

/**
 * Mode 0 is MODE_PRIVATE.
 */
fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)

fun touch(view: View, action: Int, x: Float, y: Float) {
    // Down time 0 and no meta state; each event is dispatched once and then recycled.
    val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
    view.dispatchTouchEvent(event)
    event.recycle()
}

/** A finger put down at the first point, moved through the others and lifted at the last. */
fun swipe(view: View, vararg points: Pair<Float, Float>) = points.forEachIndexed { i, (x, y) ->
    touch(view, when (i) {
        // One point gives only a down, and two give a down and an up with no move.
        0 -> MotionEvent.ACTION_DOWN
        points.size - 1 -> MotionEvent.ACTION_UP
        else -> MotionEvent.ACTION_MOVE
    }, x, y)
}
