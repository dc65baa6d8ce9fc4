/*
 * Passes app bar collapse offsets to the gesture layout and lifts its header by headerHeight.
 */
package com.renleza.incognito.browser.view

import com.google.android.material.appbar.AppBarLayout

internal class AppBarOffsetListener(
    private val layout: GestureFrameLayout,
    private val appBarLayout: AppBarLayout
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        // With totalScrollRange 200 and verticalOffset -50, headerOffset becomes 150.
        layout.headerOffset = verticalOffset + appBarLayout.totalScrollRange
        layout.header.translationY = (-layout.headerHeight).toFloat()
    }
}
