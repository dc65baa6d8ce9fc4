/*
 * Checks the browser's url button: its displayed text, the action each gesture runs, its pressed
 * background, and that it is hidden when no actions are configured. swipe and touch send motion
 * events to the button. The history pushed onto the web view's shadow gives back and forward
 * somewhere to go.
 */
package com.renleza.incognito.legacy.utils.view.swipebutton

import android.view.MotionEvent
import android.view.View
import com.renleza.incognito.R
import com.renleza.incognito.settings
import com.renleza.incognito.settle
import com.renleza.incognito.startBrowser
import com.renleza.incognito.swipe
import com.renleza.incognito.touch
import common.base.core.util.theme.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as a device does
class SwipeTextButtonTest {
    @Test
    fun buttonShowsTheShortenedUrlAndRunsTheActionOfEachGesture() {
        val url = "https://www.example.com/" + "a".repeat(200)
        val browser = startBrowser(url).get()
        browser.settle()
        val button = browser.findViewById<SwipeTextButton>(R.id.urlButton)
        assertEquals(url, button.contentDescription)
        assertTrue(button.text.startsWith("example.com/aaa") && button.text.endsWith("…") && button.text.length < 100)

        val webView = browser.currentTab()!!.webView
        shadowOf(webView).pushEntryToHistory("https://example.com/")
        shadowOf(webView).pushEntryToHistory(url)
        val y = button.height / 2f
        // A rightward swipe runs back and a leftward swipe runs forward, each exactly once.
        swipe(button, 100f to y, 200f to y, 300f to y)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        swipe(button, 300f to y, 100f to y)
        assertEquals(1, shadowOf(webView).goForwardInvocations)

        // While pressed, the button shows the theme's background drawable; on release it returns
        // to the normal drawable, and the tap opens the tab list.
        touch(button, MotionEvent.ACTION_DOWN, 200f, y)
        assertSame(ThemeManager.getInstance()!!.backgroundDrawable, button.background)
        touch(button, MotionEvent.ACTION_UP, 200f, y)
        assertEquals(R.drawable.swipebtn_text_background_normal, shadowOf(button.background).createdFromResId)
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.tabList).visibility)
    }

    @Test
    fun buttonWithNoActionsIsHidden() {
        // An empty url_button_actions value means no actions, so the button is GONE; commit writes
        // it synchronously before the browser starts.
        settings().edit().putString("url_button_actions", "").commit()
        assertEquals(View.GONE, startBrowser().get().findViewById<View>(R.id.urlButton).visibility)
    }
}
