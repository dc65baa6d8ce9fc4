/*
 * Shows a single line of text shortened to the width left after padding, while a SwipeButtonHelper
 * handles swipe gestures on it. The full text is kept in a field and re-shortened each time it is
 * set and on each measure pass. URL-type text goes through TabTitleFormatter; other text is cut at
 * the end. setup configures and attaches the helper, touch events are then forwarded to it, and
 * its callbacks swap between normal and pressed backgrounds.
 */
package com.renleza.incognito.legacy.utils.view.swipebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renleza.incognito.legacy.action.core.ActionController
import com.renleza.incognito.legacy.action.core.ActionIconManager
import com.renleza.incognito.legacy.action.core.ActionList
import com.renleza.incognito.ui.widget.swipe.SwipeListener

import web.browser.app.main.Drawables
import web.browser.app.util.format.TabTitleFormatter
import common.base.core.util.theme.ThemeManager

/**
 * Text button that runs swipe actions and ellipsizes its text to the available width.
 */
open class SwipeTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), SwipeListener.Callback {

    private val helper: SwipeButtonHelper

    /**
     * Full, untruncated text; the view displays only its shortened copy.
     */
    private var text: CharSequence
    /**
     * Last shortened text handed to the TextView; null at first, so the first update always pushes
     * text.
     */
    private var lastText: CharSequence? = null

    private var isTypeUrl = false

    init {
        val applicationContext = getContext().applicationContext
        this.helper = SwipeButtonHelper(applicationContext)
        this.text = ""
    }

    /**
     * Binds the swipe actions and attaches the helper to this view.
     *
     * @param actions ActionList
     * @param actionController ActionController
     * @param actionIconManager ActionIconManager
     */
    fun setup(
        actions: ActionList,
        actionController: ActionController,
        actionIconManager: ActionIconManager
    ) {
        this.helper.setup(actions, actionController, actionIconManager)
        helper.attachTo(this)
        showNormalBackground()
    }

    /**
     * Each callback returns false and only swaps the background: pressed on a press, normal on
     * start, progress and end.
     */
    override fun onActionStart(): Boolean {
        showNormalBackground()
        return false
    }

    override fun onActionProgress(progress: Int): Boolean {
        showNormalBackground()
        return false
    }

    override fun onActionPress(): Boolean {
        showPressedBackground()
        return false
    }

    override fun onActionEnd(): Boolean {
        showNormalBackground()
        return false
    }

    override fun onActionCancel() {}

    fun refresh() {
        helper.refresh()
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        visibility = if (helper.shouldShow()) View.VISIBLE else View.GONE
    }

    protected open fun showNormalBackground() {
        setBackgroundResource(Drawables.swipebtn_text_background_normal)
    }

    protected open fun showPressedBackground() {
        // The theme drawable is used when both ThemeManager and its drawable are present;
        // otherwise the bundled pressed resource is used.
        val d: Drawable? = ThemeManager.getInstance()?.backgroundDrawable
        if (d != null) {
            background = d
        } else {
            setBackgroundResource(Drawables.swipebtn_text_background_pressed)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shortened before super.onMeasure so measurement uses the ellipsized text; a 300px spec
        // with 16px padding on each side leaves 268px.
        this.updateText(
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onActionIdle(sense: Int) {
        // Empty
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper sees every event first, but the return value still comes from normal TextView
        // handling.
        helper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    fun setSense(sense: Int) {
        helper.setSense(sense)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        this.text = text ?: ""
        // Accessibility gets the full text, not the shortened one.
        contentDescription = this.text
        // Before the first layout measuredWidth is 0, so the width is 0 minus the padding; the
        // next onMeasure redoes it with the real width.
        this.updateText(
            measuredWidth - paddingLeft - paddingRight
        )
    }

    fun setTypeUrl(isTypeUrl: Boolean) {
        this.isTypeUrl = isTypeUrl
    }

    private fun ellipsize(width: Int): CharSequence {
        return if (isTypeUrl) {
            TabTitleFormatter.format(text, paint, width)
        } else {
            TextUtils.ellipsize(
                text,
                paint,
                width.toFloat(),
                TextUtils.TruncateAt.END
            )
        }
    }

    private fun updateText(width: Int) {
        val text = ellipsize(width)
        // Only push the shortened text to the view when it actually changed
        if (text != lastText) {
            lastText = text
            // Calls the parent setText directly so the override does not overwrite the stored full
            // text with its shortened copy.
            super.setText(lastText, BufferType.SPANNABLE)
        }
    }

}
