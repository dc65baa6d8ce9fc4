package web.browser.app.util.format

import android.text.TextPaint
import android.text.TextUtils

object TabTitleFormatter {
    private val scheme = Regex("^https?://(www\\.)?")

    /** The URL without its http(s) scheme and "www.", or an empty text for none. */
    @JvmStatic
    fun format(url: String?) = url?.replaceFirst(scheme, "") ?: ""

    /** The formatted URL, cut with an ellipsis to fit the width. */
    @JvmStatic
    fun format(text: CharSequence, paint: TextPaint, width: Int): CharSequence =
        TextUtils.ellipsize(format(text.toString()), paint, width.toFloat(), TextUtils.TruncateAt.END)
}
