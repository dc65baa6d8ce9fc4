/*
 * Exposes the view ids of a tab list row from the app's R class as public constants in this
 * package.
 */
package web.browser.app.main;

import com.renleza.incognito.R;

/** View ids of a tab list row. */
public final class ViewIds {
    public static final int thumbNailImageView = R.id.thumbNailImageView;
    public static final int titleTextView = R.id.titleTextView;
    public static final int urlTextView = R.id.urlTextView;
    public static final int disable = R.id.disable;
    public static final int closeImageButton = R.id.closeImageButton;
    public static final int tabHistoryImageButton = R.id.tabHistoryImageButton;
}
