package com.renleza.incognito.browser.view

import android.view.View

internal class ChildViewLookup(private val layout: GestureFrameLayout, private val index: Int) : () -> View? {
    override fun invoke(): View? {
        // The index is passed to findViewById as a view id, so a missing child yields null.
        return layout.findViewById(index)
    }
}
