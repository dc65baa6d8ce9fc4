/*
 * Runs the browser screen: a list of tabs, each with its own WebView, and one current tab whose
 * WebView is the only child of the page frame. openTab, setCurrentTab and closeTab change the
 * TabModel and then call refresh, which rebuilds the tab strip, the URL button and the tab list
 * from the model. A download started by a page opens a DownloadDialog. The backup and restore menu
 * items run loaders on one zip file in the app's external files.
 */
package com.renleza.incognito.browser

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.core.ui.settings.AppPrefs
import base.kit.core.toolbar.config.visibility.VisibilityRule
import com.google.android.material.appbar.AppBarLayout
import com.renleza.incognito.R
import com.renleza.incognito.browser.view.AppBarOffsetListener
import com.renleza.incognito.browser.view.TabStripPresenter
import com.renleza.incognito.download.core.data.DownloadDialogRequest
import com.renleza.incognito.download.core.data.DownloadRequest
import com.renleza.incognito.download.core.data.NameResolver
import com.renleza.incognito.download.ui.dialog.DownloadDialog
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionIconManager
import com.renleza.incognito.legacy.action.core.ActionList
import com.renleza.incognito.legacy.browser.BrowserController
import com.renleza.incognito.legacy.utils.view.swipebutton.SwipeTextButton
import d.b.c.g.h.backup.DatabaseBackupLoader
import d.b.c.g.h.backup.DatabaseRestoreLoader
import d.b.c.g.i.tabs.TabAdapterFactory
import d.b.c.g.i.tabs.TabListAdapter
import web.browser.app.main.tab.model.Tab
import web.browser.app.main.tab.model.TabModel
import web.browser.app.util.format.TabTitleFormatter
import java.io.File

/** The browser: its tabs, the toolbar with the tab strip and the URL button, and the page. */
class BrowserActivity : AppCompatActivity(), BrowserController, TabListAdapter.TabActionListener {
    /**
     * Holds the tabs and the current index; every tab view on screen is derived from it.
     */
    val tabs = TabModel()
    /**
     * Held only in memory and switched only from the menu.
     */
    private var incognito = false
    private lateinit var webFrame: FrameLayout
    private lateinit var tabList: RecyclerView
    private lateinit var stripView: LinearLayout
    private lateinit var tabStrip: TabStripPresenter
    private lateinit var urlButton: SwipeTextButton

    /** The speed-dial backup, in a folder of its own in the app's external files. */
    val backupFile get() = File(getExternalFilesDir(null), "backup/speeddial1.zip")

    /**
     * The views must be found before openTab runs, since openTab ends in refresh, which uses the
     * strip, the URL button and the tab list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appBar = findViewById<AppBarLayout>(R.id.appBar)
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(findViewById(R.id.page), appBar))
        webFrame = findViewById(R.id.webFrame)
        tabList = findViewById(R.id.tabList)
        stripView = findViewById(R.id.tabStrip)
        val actionController = ActionController(this)
        val iconManager = ActionIconManager()
        tabStrip = TabStripPresenter(this, stripView, this, actionController, iconManager)
        urlButton = findViewById(R.id.urlButton)
        urlButton.setTypeUrl(true)
        // The button's actions come from the url_button_actions setting, parsed by ActionList.
        urlButton.setup(ActionList.parse(AppPrefs.url_button_actions.get()), actionController, iconManager)
        // The URL the activity was started with opens in the first tab; with no data, a blank tab
        // opens.
        openTab(intent.dataString)
    }

    fun openTab(url: String?) {
        val tab = Tab(this)
        tab.webView.webViewClient = object : WebViewClient() {
            // Each page start refreshes the strip and the URL button, so they follow the tab's
            // navigation.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = refresh()
        }
        // A page's download opens the save dialog, with the tab's current URL as the referring
        // page and the WebView's MIME type in the request. A NameResolver, which also gets the
        // length, is made only when the server sent a Content-Disposition.
        tab.webView.setDownloadListener { url, _, contentDisposition, mimeType, length ->
            val resolver = if (contentDisposition.isNullOrEmpty()) null else NameResolver(url, contentDisposition, null, length)
            DownloadDialog.newInstance(DownloadDialogRequest(url, DownloadRequest(tab.url, null, mimeType), resolver))
                .show(supportFragmentManager, "download")
        }
        if (url != null) tab.webView.loadUrl(url)
        // A new tab is appended and then made current.
        tabs.add(tab)
        setCurrentTab(tabs.size() - 1)
    }

    override fun getContext(): Context = this

    override fun isIncognito() = incognito

    /**
     * The smallest width does not change on rotation, so a device counts as a tablet in both
     * orientations; 600dp and up qualifies.
     */
    override fun isTablet() = resources.configuration.smallestScreenWidthDp >= 600

    override fun getTab(index: Int) = tabs.get(index)

    override fun currentTab() = tabs.current

    override fun setCurrentTab(index: Int) {
        // An index with no tab is ignored. Before the switch, the outgoing tab gets a thumbnail,
        // taken while its WebView is still laid out in the frame.
        val tab = tabs.get(index) ?: return
        tabs.current?.let { it.thumbnail = thumbnailOf(it.webView) }
        tabs.currentIndex = index
        // A WebView can have only one parent, so it is detached from any old parent before it
        // becomes the frame's only child.
        webFrame.removeAllViews()
        (tab.webView.parent as? ViewGroup)?.removeView(tab.webView)
        webFrame.addView(tab.webView)
        refresh()
    }

    /**
     * The closed tab's WebView is destroyed as it leaves the model. Closing the last tab opens a
     * blank one. Closing the current tab selects the tab now at that index, or the new last one:
     * with tabs 0 to 3 and 3 current, closing 3 selects 2. Closing a tab before the current one
     * lowers the index by one, so the same tab stays current.
     */
    override fun closeTab(index: Int) {
        val current = tabs.currentIndex
        tabs.removeAt(index).webView.destroy()
        when {
            tabs.size() == 0 -> openTab(null)
            index == current -> setCurrentTab(minOf(index, tabs.size() - 1))
            else -> {
                if (index < current) tabs.currentIndex = current - 1
                refresh()
            }
        }
    }

    /** Shows the tab list, or hides it when it is shown. */
    override fun showTabList() {
        if (tabList.visibility == View.VISIBLE) {
            tabList.visibility = View.GONE
            return
        }
        val vertical = AppPrefs.vertical_tabs.get()
        // The layout manager and adapter are rebuilt on every opening, so a changed vertical_tabs
        // setting shows the next time the list opens.
        tabList.layoutManager = LinearLayoutManager(this, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        tabList.adapter = TabAdapterFactory.create(this, tabs, vertical, this)
        tabList.visibility = View.VISIBLE
    }

    override fun onTabClick(v: View, position: Int) = setCurrentTab(position)

    override fun onTabClose(v: View, position: Int) = closeTab(position)

    /**
     * Lists the tab's back-forward history, each page by its title or by its URL when it has none.
     * Picking one moves by its offset from the current entry: with current 3 and pick 1,
     * goBackOrForward(-2). That tab is then made current.
     */
    override fun onTabHistoryClick(v: View, position: Int) {
        val webView = tabs.get(position)!!.webView
        val history = webView.copyBackForwardList()
        val pages = Array(history.size) { i -> history.getItemAtIndex(i).let { it.title.takeUnless(String?::isNullOrEmpty) ?: it.url } }
        AlertDialog.Builder(this).setTitle(R.string.history).setItems(pages) { _, which ->
            webView.goBackOrForward(which - history.currentIndex)
            setCurrentTab(position)
        }.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The strip's rule can depend on orientation and screen size, so it is applied again after
        // a configuration change.
        refresh()
    }

    /** Shows the tabs' state in the tab strip, the URL button and the tab list. */
    private fun refresh() {
        // The strip is rebuilt from scratch with one equal-width text per tab. Each is titled by
        // the page title, else the formatted URL, else the new-tab string; the current tab's text
        // is selected and bold.
        stripView.removeAllViews()
        for (i in 0 until tabs.size()) {
            val tab = tabs.get(i)!!
            stripView.addView(TextView(stripView.context).apply {
                text = tab.title.takeUnless(String?::isNullOrEmpty) ?: TabTitleFormatter.format(tab.url).ifEmpty { getString(R.string.new_tab) }
                isSelected = i == tabs.currentIndex
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                gravity = Gravity.CENTER
                maxLines = 1
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        // A new rule is read from settings on each refresh, so a changed visibility setting shows
        // on the next refresh.
        tabStrip.applyVisibility(VisibilityRule(AppPrefs.prefs, "tab_strip"), currentTab())
        urlButton.text = currentTab()?.url
        urlButton.refresh()
        // The list has an adapter only after it has been opened once.
        tabList.adapter?.notifyDataSetChanged()
    }

    /**
     * Draws the view at a quarter of its size, so a 1080x1920 page gives 270x480. A view not yet
     * laid out, with a width or height of 0, gives no thumbnail.
     */
    private fun thumbnailOf(view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width / 4, view.height / 4, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(0.25f, 0.25f)
        view.draw(canvas)
        return bitmap
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.pin_tab).isChecked = currentTab()?.isPinned == true
        menu.findItem(R.id.private_mode).isChecked = incognito
        menu.findItem(R.id.vertical_tabs).isChecked = AppPrefs.vertical_tabs.get()
        return true
    }

    /**
     * Each handled item reaches refresh, so pin, private mode and the vertical setting show at
     * once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.new_tab -> openTab(null)
            R.id.tab_list -> showTabList()
            R.id.pin_tab -> currentTab()?.let { it.isPinned = !it.isPinned }
            R.id.private_mode -> incognito = !incognito
            R.id.vertical_tabs -> AppPrefs.vertical_tabs.set(!AppPrefs.vertical_tabs.get())
            // The item id serves as the loader id; restartLoader drops any earlier run with that
            // id and starts a new one.
            R.id.backup, R.id.restore -> LoaderManager.getInstance(this).restartLoader(item.itemId, null, loaderCallbacks)
            else -> return super.onOptionsItemSelected(item)
        }
        refresh()
        return true
    }

    /**
     * Both loaders work on backupFile and report success as a Boolean, which is only shown as a
     * toast.
     */
    private val loaderCallbacks = object : LoaderManager.LoaderCallbacks<Boolean> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Boolean> =
            if (id == R.id.backup) DatabaseBackupLoader(this@BrowserActivity, backupFile)
            else DatabaseRestoreLoader(this@BrowserActivity, backupFile)

        override fun onLoadFinished(loader: Loader<Boolean>, ok: Boolean) {
            Toast.makeText(this@BrowserActivity, if (ok) R.string.done else R.string.failed, Toast.LENGTH_SHORT).show()
        }

        override fun onLoaderReset(loader: Loader<Boolean>) {}
    }
}
