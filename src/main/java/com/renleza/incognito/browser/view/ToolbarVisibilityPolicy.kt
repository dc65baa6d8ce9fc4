/*
 * Rejects a toolbar item at the first failing rule, checked in this order: disabled, incognito,
 * orientation, tablet, then tab dependency.
 */
package com.renleza.incognito.browser.view

import android.content.res.Configuration
import com.renleza.incognito.legacy.browser.BrowserController
import com.renleza.incognito.legacy.toolbar.main.ToolbarVisibilityCheck
import web.browser.app.main.tab.model.Tab
import base.kit.core.toolbar.config.visibility.VisibilityRule

class ToolbarVisibilityPolicy(private val controller: BrowserController) : ToolbarVisibilityCheck {
    override fun shouldShow(visibility: VisibilityRule, tab: Tab?, configuration: Configuration?): Boolean {
        if (!visibility.isEnabled) return false
        if (controller.isIncognito() && visibility.isHiddenInIncognito) return false

        // A null configuration falls back to the controller's; undefined orientations pass both
        // checks.
        val orientation = (configuration ?: controller.resources.configuration).orientation
        if (visibility.isHiddenInPortrait && orientation == Configuration.ORIENTATION_PORTRAIT) return false
        if (visibility.isHiddenInLandscape && orientation == Configuration.ORIENTATION_LANDSCAPE) return false
        if (visibility.isHiddenOnTablet && controller.isTablet()) return false

        // Tab-dependent items show only on a blank tab, and the current tab stands in when none is
        // given.
        val curTab = tab ?: controller.currentTab()
        if (curTab != null) {
            return !visibility.isTabDependent || curTab.isBlank()
        }
        // isEnabled is true here, so with no tab at all the item shows.
        return visibility.isEnabled
    }
}
