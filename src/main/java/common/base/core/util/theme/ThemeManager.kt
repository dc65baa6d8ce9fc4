package common.base.core.util.theme

import android.content.Context
import android.graphics.drawable.Drawable

/** The app's theme: the background a pressed button shows, from the theme's highlight colour. */
class ThemeManager private constructor(val backgroundDrawable: Drawable?) {
    companion object {
        /**
         * Null until init runs, and getInstance returns null until then.
         */
        private var instance: ThemeManager? = null

        @JvmStatic
        fun getInstance() = instance

        fun init(context: Context) {
            // Each init replaces the instance, reading the highlight from this context's theme.
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorControlHighlight))
            instance = ThemeManager(attrs.getDrawable(0))
            // Recycled only after the drawable is read, since it cannot be read afterwards.
            attrs.recycle()
        }
    }
}
