/*
 * Declares one check: whether a toolbar shows under a visibility rule, for a tab and a
 * configuration that may each be null.
 */
package com.renleza.incognito.legacy.toolbar.main

import android.content.res.Configuration
import base.kit.core.toolbar.config.visibility.VisibilityRule
import web.browser.app.main.tab.model.Tab

interface ToolbarVisibilityCheck {
    fun shouldShow(visibility: VisibilityRule, tab: Tab?, configuration: Configuration?): Boolean
}
