package com.renleza.incognito.browser.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renleza.incognito.R

/** The page area under the app bar; its header follows the bar as the bar collapses. */
class GestureFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val headerLookup = ChildViewLookup(this, R.id.header)

    /**
     * Throws when no child has the header id.
     */
    val header: View get() = headerLookup()!!

    /** How much of the app bar is still shown. */
    var headerOffset = 0

    /** How far the header has to move up: none with the bar fully shown, all of it when collapsed. */
    val headerHeight: Int get() = header.height - headerOffset
}
