/*
 * Tests the browser's tab list using three tabs opened in init, and the adapter's findTabPosition.
 * init opens the list from the menu, and row fetches the view holder at an adapter position from
 * the tabList RecyclerView. settle must run after each change before the rows reflect it. The
 * second test builds its own adapter with a recording TabActionListener to check that clicks reach
 * it at the tab's current position.
 */
package d.b.c.g.i.tabs

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renleza.incognito.R
import com.renleza.incognito.settle
import com.renleza.incognito.startBrowser
import com.renleza.incognito.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TabListTest {
    private val browser = startBrowser("https://one.example/").get()

    /**
     * After init the tabs sit at positions 0, 1 and 2.
     */
    init {
        browser.openTab("https://two.example/")
        browser.openTab("https://three.example/")
        shadowOf(browser).clickMenuItem(R.id.tab_list)
        browser.settle()
    }

    private fun row(position: Int) = browser.findViewById<RecyclerView>(R.id.tabList)
        .findViewHolderForAdapterPosition(position) as TabListAdapter.TabViewHolder

    @Test
    fun rowsSelectCloseAndShowHistoryOfTabs() {
        browser.setCurrentTab(0)
        browser.settle()
        // Pressing a row tints its thumbnail with selectedColorFilter, and releasing clears the
        // tint.
        touch(row(2).itemView, MotionEvent.ACTION_DOWN, 1f, 1f)
        assertSame(TabListAdapter.selectedColorFilter, row(2).thumbNail.colorFilter)
        touch(row(2).itemView, MotionEvent.ACTION_UP, 1f, 1f)
        assertNull(row(2).thumbNail.colorFilter)
        // Clicking a row makes that tab current; only the rows of the other tabs show
        // disabledView.
        row(2).itemView.performClick()
        browser.settle()
        assertEquals(2, browser.tabs.currentIndex)
        assertEquals(View.GONE, row(2).disabledView.visibility)
        assertEquals(View.VISIBLE, row(0).disabledView.visibility)

        // Closing the first tab shifts the others up, so positions 0 and 1 now show the second and
        // third urls.
        row(0).closeButton.performClick()
        browser.settle()
        assertEquals(listOf("https://two.example/", "https://three.example/"), listOf(0, 1).map { row(it).titleView.text.toString() })

        // Pinning the current tab, now at position 1, disables its close button only.
        shadowOf(browser).clickMenuItem(R.id.pin_tab)
        browser.settle()
        assertFalse(row(1).closeButton.isEnabled)
        assertTrue(row(0).closeButton.isEnabled)

        val webView = browser.tabs.get(0)!!.webView
        shadowOf(webView).pushEntryToHistory("https://two.example/")
        shadowOf(webView).pushEntryToHistory("https://two.example/next")
        // The history button lists the tab's pages; choosing the first item moves the back-forward
        // list to index 0.
        row(0).historyButton.performClick()
        val pages = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(2, pages.count)
        assertEquals("https://two.example/next", pages.adapter.getItem(1))
        pages.performItemClick(null, 0, 0)
        assertEquals(0, webView.copyBackForwardList().currentIndex)
    }

    @Test
    fun findTabPositionFollowsTheTabAndDropsClicksOnAGoneOne() {
        val clicks = mutableListOf<Int>()
        val adapter = TabAdapterFactory.create(browser, browser.tabs, false, object : TabListAdapter.TabActionListener {
            override fun onTabClick(v: View, position: Int) { clicks += position }
            override fun onTabClose(v: View, position: Int) {}
            override fun onTabHistoryClick(v: View, position: Int) {}
        })
        var redrawn = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn++ }
        })
        val third = browser.tabs.get(2)!!
        // findTabPosition takes a hint position and the tab, and returns where that tab really is
        // in the list.
        assertEquals(2, adapter.findTabPosition(2, third))

        browser.closeTab(0)
        // After a close, the tab is found at 1 whatever the hint, even one past the end, and a
        // click at the stale position 2 reaches the listener as 1.
        assertEquals(1, adapter.findTabPosition(2, third))
        assertEquals(1, adapter.findTabPosition(4, third))
        adapter.onItemClick(View(browser), 2, third)
        assertEquals(listOf(1), clicks)

        // Closing the tab alone does not redraw. Only the later findTabPosition call finds the tab
        // gone, returns -1 and notifies the observers once, and a click on the gone tab never
        // reaches the listener.
        browser.closeTab(1)
        assertEquals(0, redrawn)
        assertEquals(-1, adapter.findTabPosition(1, third))
        assertEquals(1, redrawn)
        adapter.onItemClick(View(browser), 1, third)
        assertEquals(listOf(1), clicks)
    }
}
