/*
 * Defers a findViewById on the layout, repeating the search on each call.
 */
package com.renleza.incognito.browser.view

import android.view.View

internal class ChildViewLookup(private val layout: GestureFrameLayout, private val id: Int) : () -> View? {
    override fun invoke(): View? {
        // A missing child yields null.
        return layout.findViewById(id)
    }
}
