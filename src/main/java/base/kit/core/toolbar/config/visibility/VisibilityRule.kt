/*
 * Reads a panel's visibility flags from preferences once, when the rule is built, under keys made
 * from the panel name plus a suffix, such as tab_strip_enabled. A settings change shows only in a
 * rule built afterwards.
 */
package base.kit.core.toolbar.config.visibility

import android.content.SharedPreferences

/** When a toolbar panel shows, read from settings under the panel's name. */
class VisibilityRule(prefs: SharedPreferences, name: String) {
    val isEnabled = prefs.getBoolean("${name}_enabled", true)
    val isHiddenInIncognito = prefs.getBoolean("${name}_hidden_incognito", false)
    val isHiddenInPortrait = prefs.getBoolean("${name}_hidden_portrait", false)
    val isHiddenInLandscape = prefs.getBoolean("${name}_hidden_landscape", false)
    val isHiddenOnTablet = prefs.getBoolean("${name}_hidden_tablet", false)
    val isTabDependent = prefs.getBoolean("${name}_blank_tab_only", false)
}
