package app.browser.core.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment

/** The app's settings, in one preferences file; BrowserApplication sets it up. */
object AppPrefs {
    /**
     * Set by init. Reading any pref before init throws.
     */
    private lateinit var context: Context

    /**
     * The file is looked up on each read, not kept.
     */
    val prefs: SharedPreferences get() = of(context)

    /** The settings file, for callers that hold their own context. */
    fun of(context: Context): SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun init(context: Context) {
        // Only the application context is kept, so no activity is held.
        this.context = context.applicationContext
    }

    class StringPref(private val key: String, private val default: () -> String) {
        /**
         * A missing key gives the default, computed anew on each read.
         */
        fun get(): String = prefs.getString(key, null) ?: default()
    }

    class BooleanPref(private val key: String, private val default: Boolean) {
        fun get() = prefs.getBoolean(key, default)

        fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * By default, the app's own external Downloads folder as a file Uri, which UriFileUtils opens
     * as a plain folder.
     */
    val download_folder = StringPref("download_folder") {
        Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).toString()
    }

    /** The swipe button's actions: tap, swipe left, right, up, down. */
    val url_button_actions = StringPref("url_button_actions") { "TAB_LIST,FORWARD,BACK,RELOAD" }

    val vertical_tabs = BooleanPref("vertical_tabs", true)
}
