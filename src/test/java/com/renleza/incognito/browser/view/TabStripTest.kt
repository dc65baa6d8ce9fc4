/*
 * Drives the browser's tab strip with simulated touches and checks which tab each gesture selects
 * or closes. It also checks that the strip's visibility follows the hidden-in-private-mode and
 * hidden-in-landscape settings, including after the browser leaves private mode or the screen
 * turns to landscape.
 */
package com.renleza.incognito.browser.view

import android.content.res.Configuration
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.renleza.incognito.R
import com.renleza.incognito.settings
import com.renleza.incognito.settle
import com.renleza.incognito.startBrowser
import com.renleza.incognito.swipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabStripTest {
    @Test
    fun gesturesOnTheStripSwitchSelectAndCloseTabs() {
        val browser = startBrowser("https://one.example/").get()
        browser.openTab("https://two.example/")
        browser.openTab("https://three.example/")
        browser.setCurrentTab(0)
        browser.settle()
        val strip = browser.findViewById<LinearLayout>(R.id.tabStrip)
        val y = strip.height / 2f

        // From x=80, a 140 px drag to the right, well past the touch slop, switches from tab 0 to
        // tab 1.
        swipe(strip, 80f to y, 140f to y, 220f to y)
        assertEquals(1, browser.tabs.currentIndex)
        // After the switch, the old tab's page background is transparent and the new one has a
        // theme colour.
        assertEquals(Color.TRANSPARENT, shadowOf(browser.tabs.get(0)!!.webView).backgroundColor)
        assertNotEquals(Color.TRANSPARENT, shadowOf(browser.tabs.get(1)!!.webView).backgroundColor)

        browser.settle()
        // Down and up at the same point is a press, which selects the tab under x=400, the third
        // one here.
        swipe(strip, 400f to y, 400f to y)
        assertEquals(2, browser.tabs.currentIndex)

        browser.settle()
        swipe(strip, 400f to y)
        // The finger never lifts; a second of looper time passes the long-press timeout, and the
        // long press closes a tab, leaving two of three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, browser.tabs.size())
    }

    @Test
    fun ruleHidesTheStripInPrivateModeAndInLandscape() {
        // commit writes before the browser starts, so the two flags are in place when it reads
        // them.
        settings().edit().putBoolean("tab_strip_hidden_incognito", true).putBoolean("tab_strip_hidden_landscape", true).commit()
        val controller = startBrowser()
        val strip = controller.get().findViewById<View>(R.id.tabStrip)
        assertEquals(View.VISIBLE, strip.visibility)
        shadowOf(controller.get()).clickMenuItem(R.id.private_mode)
        assertEquals(View.GONE, strip.visibility)
        shadowOf(controller.get()).clickMenuItem(R.id.private_mode)
        assertEquals(View.VISIBLE, strip.visibility)

        RuntimeEnvironment.setQualifiers("+land")
        // The new landscape qualifier reaches the running activity through this configuration
        // change.
        controller.configurationChange(Configuration(RuntimeEnvironment.getApplication().resources.configuration))
        assertEquals(View.GONE, strip.visibility)
    }
}
