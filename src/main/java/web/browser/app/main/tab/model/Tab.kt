/*
 * Models an open tab around its own WebView, reading the title and URL from it each time they are
 * asked for. Each Tab takes its id from a shared counter, and equality and hashing use only that
 * id.
 */
package web.browser.app.main.tab.model

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.webkit.WebView

/** An open tab: its page is shown in its own WebView. */
class Tab(context: Context) {
    /**
     * Ids start at 1 and go up by one for each Tab built.
     */
    val id = nextId++
    val webView = WebView(context)
    var isPinned = false
    var thumbnail: Bitmap? = null

    val title: String? get() = webView.title
    val url: String? get() = webView.url

    fun isBlank() = url.isNullOrEmpty() || url == "about:blank"

    /** The page takes the theme's background colour. */
    fun applyTheme(res: Resources, theme: Resources.Theme) {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        // A colour given as a resource is resolved through the theme; a literal colour is in
        // value.data.
        webView.setBackgroundColor(if (value.resourceId != 0) res.getColor(value.resourceId, theme) else value.data)
    }

    fun resetTheme(res: Resources, theme: Resources.Theme) {
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Two Tabs are equal only when their ids match, whatever their pages.
     */
    override fun equals(other: Any?) = other is Tab && other.id == id

    override fun hashCode() = id.hashCode()

    private companion object {
        var nextId = 1L
    }
}
