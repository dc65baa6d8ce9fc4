/*
 * A toolbar panel that turns tab strip callbacks into browser changes and dispatched actions. Its
 * visibility checks go through a ToolbarVisibilityPolicy on the same controller, and it registers
 * itself as gesture listener during construction. Switching makes the destination tab current. A
 * theme change resets the source tab and themes the destination. Press, up, long press and down
 * each dispatch their matching tab action with the tab index.
 */
package com.renleza.incognito.browser.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.renleza.incognito.browser.panel.ToolbarPanel
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionIconManager
import com.renleza.incognito.legacy.action.core.TabActionManager
import com.renleza.incognito.legacy.browser.BrowserController
import com.renleza.incognito.legacy.utils.view.gesture.GestureHelper

class TabStripPresenter(
    context: Context, root: View, private val controller: BrowserController,
    private val actionController: ActionController, iconManager: ActionIconManager
) : ToolbarPanel(
    context, root, actionController, iconManager, ToolbarVisibilityPolicy(controller)
), GestureHelper.GestureListener {
    private val tabActionManager = TabActionManager.create(controller.context)
    /**
     * One params object serves every dispatch; each handler writes index just before dispatching,
     * so the object always holds the latest callback's index.
     */
    private val tabActionArgs = ActionController.ActionParams()

    init {
        addGestureListener(this)
    }

    override fun onTabSwitched(src: Int, dst: Int) {
        controller.setCurrentTab(dst)
    }

    override fun onTabThemeChanged(src: Int, dst: Int) {
        val srcTab = controller.getTab(src)
        val dstTab = controller.getTab(dst)
        val res = controller.resources
        val theme = controller.theme
        // Either tab may be missing; a null lookup just skips that side.
        srcTab?.resetTheme(res, theme)
        dstTab?.applyTheme(res, theme)
    }

    override fun onTabPressed(index: Int) {
        tabActionArgs.index = index
        actionController.dispatch(tabActionManager.tab_press.action, tabActionArgs)
    }

    override fun onTabUp(index: Int) {
        tabActionArgs.index = index
        actionController.dispatch(tabActionManager.tab_up.action, tabActionArgs)
    }

    override fun onTabLongPressed(index: Int) {
        tabActionArgs.index = index
        actionController.dispatch(tabActionManager.tab_lpress.action, tabActionArgs)
    }

    override fun onTabDown(index: Int) {
        tabActionArgs.index = index
        actionController.dispatch(tabActionManager.tab_down.action, tabActionArgs)
    }

    /**
     * Answers false for every gesture event.
     */
    override fun onGesture(view: View, event: MotionEvent, eventType: Int, isRtl: Boolean) = false
}
