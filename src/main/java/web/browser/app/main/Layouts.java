package web.browser.app.main;

import com.renleza.incognito.R;

/** Layout ids the tab list uses. */
public final class Layouts {
    /**
     * Same values as the R.layout fields of the same names.
     */
    public static final int tab_list_item = R.layout.tab_list_item;
    public static final int tab_list_item_horizontal = R.layout.tab_list_item_horizontal;
}
