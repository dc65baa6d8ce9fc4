/*
 * Supplies the list row layout for the other adapter variant and, after the base binding, shows
 * the tab's formatted URL and marks the current tab's row with the selected background.
 */
package d.b.c.g.i.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import web.browser.app.main.Drawables;
import web.browser.app.main.Layouts;
import web.browser.app.main.tab.model.Tab;
import web.browser.app.main.tab.model.TabModel;
import web.browser.app.util.format.TabTitleFormatter;

class VerticalTabAdapter extends TabListAdapter {

    VerticalTabAdapter(Context context, TabModel tabModel, TabActionListener actionListener) {
        super(context, tabModel, actionListener);
    }

    @Override
    TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(Layouts.tab_list_item, parent, false), this);
    }

    @Override
    void bindTab(TabViewHolder holder, Tab tab) {
        holder.urlView.setText(TabTitleFormatter.format(tab.getUrl()));
        // Both branches set the background so a recycled holder never keeps the selected look; the
        // check compares the holder's adapter position with the model's current index.
        if (holder.getAdapterPosition() == getTabModel().getCurrentIndex()) {
            holder.itemView.setBackgroundResource(Drawables.tab_list_item_background_selected);
        } else {
            holder.itemView.setBackgroundResource(Drawables.tab_list_item_background_normal);
        }
    }
}
