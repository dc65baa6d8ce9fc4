package com.renleza.incognito.ui.widget.swipe

import android.view.MotionEvent
import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionList
import kotlin.math.abs
import kotlin.math.max

/**
 * Turns touches on a button into a tap or a swipe in one of four directions, tells its callback
 * how the touch goes, and runs the action bound to that direction when the finger lifts.
 */
class SwipeListener(
    private val callback: Callback,
    private val actions: ActionList,
    private val actionController: ActionController,
    /** How far, in pixels, a finger must move before a swipe counts. */
    var sense: Int
) {
    interface Callback {
        /** The touch began. */
        fun onActionStart(): Boolean

        /** The finger moved past the sense, by [progress] pixels. */
        fun onActionProgress(progress: Int): Boolean

        /** The button is pressed: the finger is down within the sense. */
        fun onActionPress(): Boolean

        /** The touch ended; true means the callback handled it and no action runs. */
        fun onActionEnd(): Boolean

        fun onActionCancel()

        /** The finger is back within the sense. */
        fun onActionIdle(sense: Int)
    }

    /**
     * Origin of the touch; every move and the lift are measured from it.
     */
    private var downX = 0f
    private var downY = 0f
    private var direction = TAP

    fun onTouchEvent(event: MotionEvent) {
        // Meaningless on a down, which sets the origin below.
        val dx = event.x - downX
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                direction = TAP
                callback.onActionStart()
                callback.onActionPress()
            }
            MotionEvent.ACTION_MOVE -> {
                // Worked out anew on each move, so moving back inside the sense returns to TAP.
                direction = direction(dx, dy)
                // Progress is the longer axis: dx -30 and dy 12 give 30.
                if (direction == TAP) callback.onActionIdle(sense)
                else callback.onActionProgress(max(abs(dx), abs(dy)).toInt())
            }
            MotionEvent.ACTION_UP -> {
                direction = direction(dx, dy)
                // The lift decides the action: with sense 24, dx 30 and dy -10 run the RIGHT
                // action.
                if (!callback.onActionEnd()) actionController.dispatch(actions[direction])
            }
            // A cancel runs no action, and the result of onActionEnd is not used.
            MotionEvent.ACTION_CANCEL -> {
                callback.onActionCancel()
                callback.onActionEnd()
            }
        }
    }

    /** A tap while the move stays within the sense on both axes, else the side of the longer axis. */
    fun direction(dx: Float, dy: Float) = when {
        // Only a move below the sense is a tap; a move of exactly the sense is a swipe.
        abs(dx) < sense && abs(dy) < sense -> TAP
        // A tie between the axes counts as horizontal.
        abs(dx) >= abs(dy) -> if (dx < 0) LEFT else RIGHT
        else -> if (dy < 0) UP else DOWN
    }

    companion object {
        /**
         * Indexes into ActionList, in its tap, left, right, up, down order.
         */
        const val TAP = 0
        const val LEFT = 1
        const val RIGHT = 2
        const val UP = 3
        const val DOWN = 4
    }
}
