package com.renleza.incognito.legacy.utils.view.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Reads touches on a tab strip, a view group with one child per tab, and tells which tab was
 * touched and how: pressed, long-pressed, flicked up or down, or swiped towards a neighbour.
 */
class GestureHelper(private val listener: GestureListener) : View.OnTouchListener {
    interface GestureListener {
        fun onTabSwitched(src: Int, dst: Int)
        fun onTabThemeChanged(src: Int, dst: Int)
        fun onTabPressed(index: Int)
        fun onTabLongPressed(index: Int)
        fun onTabUp(index: Int)
        fun onTabDown(index: Int)

        /** Gets every raw event first; true consumes it. */
        fun onGesture(view: View, event: MotionEvent, eventType: Int, isRtl: Boolean): Boolean
    }

    /**
     * The touched child, or -1 when the down fell outside every child; set again on each down.
     */
    private var index = -1
    private var downX = 0f
    private var downY = 0f
    private var longPressed = false
    /**
     * Posted on a down over a tab; once it has run, the lift reports nothing more.
     */
    private val longPress = Runnable {
        longPressed = true
        listener.onTabLongPressed(index)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The listener sees each event before any tracking, so consuming a down keeps the previous
        // index and origin.
        if (listener.onGesture(v, event, event.actionMasked, isRtl)) return true
        val strip = v as ViewGroup
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        // Meaningless on a down, where the origin is set below.
        val dx = event.x - downX
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only x is tested, so the children are taken as one horizontal row.
                index = (0 until strip.childCount).firstOrNull {
                    event.x >= strip.getChildAt(it).left && event.x < strip.getChildAt(it).right
                } ?: -1
                downX = event.x
                downY = event.y
                longPressed = false
                if (index >= 0) v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            // Moving past the slop on either axis cancels the pending long press.
            MotionEvent.ACTION_MOVE -> if (abs(dx) > slop || abs(dy) > slop) v.removeCallbacks(longPress)
            MotionEvent.ACTION_CANCEL -> v.removeCallbacks(longPress)
            MotionEvent.ACTION_UP -> {
                v.removeCallbacks(longPress)
                // Nothing is reported for a down outside every tab or after a long press.
                if (index < 0 || longPressed) return true
                when {
                    abs(dx) <= slop && abs(dy) <= slop -> listener.onTabPressed(index)
                    // A tie between the axes counts as horizontal, and the switch is always one
                    // step, whatever the distance.
                    abs(dx) >= abs(dy) -> {
                        // Towards the neighbour the finger moved to: the next tab is on the right,
                        // or on the left in a right-to-left layout.
                        val dst = index + if ((dx > 0) != isRtl) 1 else -1
                        // A swipe past the first or last tab does nothing.
                        if (dst in 0 until strip.childCount) {
                            listener.onTabSwitched(index, dst)
                            listener.onTabThemeChanged(index, dst)
                        }
                    }
                    // Screen y grows downwards, so a negative dy is an upward flick.
                    dy < 0 -> listener.onTabUp(index)
                    else -> listener.onTabDown(index)
                }
            }
        }
        // Every event is claimed, so the strip keeps receiving the rest of the gesture after its
        // down.
        return true
    }
}
