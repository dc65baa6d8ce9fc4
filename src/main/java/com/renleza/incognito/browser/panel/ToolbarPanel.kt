/*
 * Wraps one view of the toolbar. Touches on it go to a GestureHelper that calls the given
 * listener. applyVisibility asks the ToolbarVisibilityCheck about a rule and the current tab, then
 * shows the view or sets it GONE, which also frees its space.
 */
package com.renleza.incognito.browser.panel

import android.content.Context
import android.view.View
import base.kit.core.toolbar.config.visibility.VisibilityRule
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionIconManager
import com.renleza.incognito.legacy.toolbar.main.ToolbarVisibilityCheck
import com.renleza.incognito.legacy.utils.view.gesture.GestureHelper
import web.browser.app.main.tab.model.Tab

/** A part of the toolbar: its root view, shown or hidden by its visibility rule. */
open class ToolbarPanel(
    context: Context, private val root: View, actionController: ActionController,
    iconManager: ActionIconManager, private val visibilityCheck: ToolbarVisibilityCheck
) {
    /**
     * This replaces any touch listener the root had, so only the last listener given gets
     * gestures.
     */
    fun addGestureListener(listener: GestureHelper.GestureListener) {
        root.setOnTouchListener(GestureHelper(listener))
    }

    fun applyVisibility(rule: VisibilityRule, tab: Tab?) {
        root.visibility = if (visibilityCheck.shouldShow(rule, tab, null)) View.VISIBLE else View.GONE
    }
}
