/*
 * Holds a swipe button's action list and controller, and builds the SwipeListener that turns the
 * button's touches into actions. setup must run before attachTo, because attachTo reads the
 * lateinit controller and hands the current list to the listener, so a later setup does not reach
 * a listener that already exists. handleTouch does nothing until attachTo has run.
 */
package com.renleza.incognito.legacy.utils.view.swipebutton

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionIconManager
import com.renleza.incognito.legacy.action.core.ActionList
import com.renleza.incognito.ui.widget.swipe.SwipeListener

/** Joins a swipe button to its actions: touches go to a SwipeListener that runs them. */
class SwipeButtonHelper(context: Context) {
    private var actions = ActionList(emptyList())
    private lateinit var actionController: ActionController
    private var listener: SwipeListener? = null
    /**
     * Starts at the platform touch slop; setSense changes both this value and any attached
     * listener.
     */
    private var sense = ViewConfiguration.get(context).scaledTouchSlop
    private var show = false

    fun setup(actions: ActionList, actionController: ActionController, iconManager: ActionIconManager) {
        this.actions = actions
        this.actionController = actionController
    }

    fun attachTo(view: SwipeListener.Callback) {
        listener = SwipeListener(view, actions, actionController, sense)
    }

    /** The button shows only while it has an action to run. */
    fun refresh() {
        // Until refresh runs, shouldShow stays false whatever the actions are.
        show = !actions.isEmpty()
    }

    fun shouldShow() = show

    fun handleTouch(event: MotionEvent) {
        listener?.onTouchEvent(event)
    }

    fun setSense(sense: Int) {
        this.sense = sense
        listener?.sense = sense
    }
}
