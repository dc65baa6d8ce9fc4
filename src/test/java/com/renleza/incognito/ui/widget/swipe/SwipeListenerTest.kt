/*
 * Tests SwipeListener on its own, with a callback that records each call into calls and an action
 * list run by a real ActionController for the browser. The final constructor argument 10 is the
 * sense, the movement under which a gesture counts as a tap. consumeEnd sets what onActionEnd
 * returns, and that decides whether the listener goes on to run the chosen action.
 */
package com.renleza.incognito.ui.widget.swipe

import android.view.MotionEvent
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionList
import com.renleza.incognito.startBrowser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeListenerTest {
    private val browser = startBrowser("https://example.com/").get()
    private val calls = mutableListOf<String>()
    private var consumeEnd = false
    private val listener = SwipeListener(object : SwipeListener.Callback {
        override fun onActionStart() = false.also { calls += "start" }
        override fun onActionProgress(progress: Int) = false.also { calls += "progress $progress" }
        override fun onActionPress() = false.also { calls += "press" }
        override fun onActionEnd() = consumeEnd.also { calls += "end" }
        override fun onActionCancel() { calls += "cancel" }
        override fun onActionIdle(sense: Int) { calls += "idle $sense" }
    }, ActionList.parse("NONE,BACK,FORWARD,RELOAD"), ActionController(browser), 10)

    /**
     * Each event is recycled after dispatch.
     */
    private fun send(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(0, 0, action, x, y, 0).let { listener.onTouchEvent(it); it.recycle() }

    @Test
    fun directionIsATapWithinTheSenseElseTheLongerAxis() {
        // Offsets under 10 on both axes give TAP, while exactly 10 is already a swipe; for a
        // diagonal with equal axes, as at 12 and -12, the horizontal direction wins.
        assertEquals(SwipeListener.TAP, listener.direction(9.9f, -9.9f))
        assertEquals(SwipeListener.LEFT, listener.direction(-10f, 0f))
        assertEquals(SwipeListener.RIGHT, listener.direction(12f, -12f))
        assertEquals(SwipeListener.UP, listener.direction(3f, -11f))
        assertEquals(SwipeListener.DOWN, listener.direction(-3f, 11f))
        listener.sense = 50
        // Raising sense to 50 turns a 40-pixel move into a tap.
        assertEquals(SwipeListener.TAP, listener.direction(-40f, 0f))
    }

    @Test
    fun touchesReachTheCallbackAndAnUnconsumedEndRunsTheAction() {
        val webView = browser.currentTab()!!.webView
        // Down reports start and press. The 5-pixel move stays within the sense and reports idle
        // 10, and the move 20 pixels up reports progress 20. Up reports end, and because end
        // returns false the listener runs the upward action, reload.
        send(MotionEvent.ACTION_DOWN, 100f, 100f)
        send(MotionEvent.ACTION_MOVE, 105f, 100f)
        send(MotionEvent.ACTION_MOVE, 100f, 80f)
        send(MotionEvent.ACTION_UP, 100f, 70f)
        assertEquals(listOf("start", "press", "idle 10", "progress 20", "end"), calls)
        assertEquals(1, shadowOf(webView).reloadInvocations)

        consumeEnd = true
        // With end consumed, the reload does not run again; a cancel event reports cancel and then
        // end.
        send(MotionEvent.ACTION_DOWN, 100f, 100f)
        send(MotionEvent.ACTION_UP, 100f, 70f)
        send(MotionEvent.ACTION_DOWN, 100f, 100f)
        send(MotionEvent.ACTION_CANCEL, 100f, 70f)
        assertEquals(listOf("cancel", "end"), calls.takeLast(2))
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }
}
