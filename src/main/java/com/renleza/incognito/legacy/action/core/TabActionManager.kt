/*
 * Reads from the app's preferences which action each of four tab gestures runs (press, long press,
 * up, down), with a default for each. Instances come from create, which takes the preferences from
 * AppPrefs.
 */
package com.renleza.incognito.legacy.action.core

import android.content.Context
import android.content.SharedPreferences
import app.browser.core.ui.settings.AppPrefs

/** The actions of gestures on a tab in the tab strip, from settings. */
class TabActionManager private constructor(prefs: SharedPreferences) {
    class TabAction(prefs: SharedPreferences, key: String, default: Action) {
        /**
         * A missing key, or a stored name that matches no Action exactly (case counts), gives the
         * default.
         */
        val action = Action.of(prefs.getString(key, null), default)
    }

    val tab_press = TabAction(prefs, "tab_press", Action.SELECT_TAB)
    val tab_lpress = TabAction(prefs, "tab_lpress", Action.CLOSE_TAB)
    val tab_up = TabAction(prefs, "tab_up", Action.RELOAD)
    val tab_down = TabAction(prefs, "tab_down", Action.TAB_LIST)

    companion object {
        @JvmStatic
        fun create(context: Context) = TabActionManager(AppPrefs.of(context))
    }
}
