/*
 * Chooses between the two TabListAdapter subclasses from the flag, passing the same context, tab
 * model and action listener to whichever one is built.
 */
package d.b.c.g.i.tabs;

import android.content.Context;

import web.browser.app.main.tab.model.TabModel;

public class TabAdapterFactory {

    public static TabListAdapter create(Context context, TabModel tabModel, boolean showVerticalTabs, TabListAdapter.TabActionListener actionListener) {
        if (showVerticalTabs) {
            return new HorizontalTabAdapter(context, tabModel, actionListener);
        } else {
            return new VerticalTabAdapter(context, tabModel, actionListener);
        }
    }
}
