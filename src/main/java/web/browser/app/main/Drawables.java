/*
 * Exposes drawable resource ids from the app's R class as public constants in this package.
 */
package web.browser.app.main;

import com.renleza.incognito.R;

/** Drawable ids the tab list and the swipe button use. */
public final class Drawables {
    /**
     * The tab list row's close and pin icons, and its thumbnail placeholder.
     */
    public static final int ic_close_black_24dp = R.drawable.ic_close_black_24dp;
    public static final int ic_pin_24dp = R.drawable.ic_pin_24dp;
    public static final int empty_thumbnail = R.drawable.empty_thumbnail;
    public static final int tab_list_item_background_selected = R.drawable.tab_list_item_background_selected;
    public static final int tab_list_item_background_normal = R.drawable.tab_list_item_background_normal;
    /**
     * The swipe button's text background, normal and pressed.
     */
    public static final int swipebtn_text_background_normal = R.drawable.swipebtn_text_background_normal;
    public static final int swipebtn_text_background_pressed = R.drawable.swipebtn_text_background_pressed;
}
