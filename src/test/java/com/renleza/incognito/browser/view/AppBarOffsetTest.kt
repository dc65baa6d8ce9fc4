/*
 * Checks that the page header moves up with the app bar as it collapses and comes back as it
 * expands. Scrolling is simulated by calling the app bar behavior's nested pre-scroll as though
 * the page scrolled by dy pixels, then settling the layout.
 */
package com.renleza.incognito.browser.view

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.renleza.incognito.R
import com.renleza.incognito.settle
import com.renleza.incognito.startBrowser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBarOffsetTest {
    @Test
    fun headerFollowsTheAppBarAsItCollapses() {
        val browser = startBrowser("https://example.com/").get()
        browser.settle()
        val appBar = browser.findViewById<AppBarLayout>(R.id.appBar)
        val page = browser.findViewById<GestureFrameLayout>(R.id.page)
        val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        val range = appBar.totalScrollRange
        assertTrue(range > 0)
        fun scrollPage(dy: Int) {
            behavior.onNestedPreScroll(appBar.parent as CoordinatorLayout, appBar, page, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)
            browser.settle()
        }

        scrollPage(range / 2)
        // Scrolling half the range moves the header up by half; for example, a range of 100 gives
        // -50.
        assertEquals(-(range / 2).toFloat(), page.header.translationY)
        scrollPage(range)
        // A further full range goes past fully collapsed and stops there, with the header shifted
        // up by its own height.
        assertEquals(-page.header.height.toFloat(), page.header.translationY)
        scrollPage(-range)
        // Scrolling back a full range reaches fully expanded, and the header is back at rest.
        assertEquals(0f, page.header.translationY)
    }
}
