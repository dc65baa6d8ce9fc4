/*
 * Supplies the row layout for one adapter variant and adjusts each row after the base binding: an
 * empty title falls back to the tab's formatted URL, and the overlay view is shown on every row
 * except the current tab's.
 */
package d.b.c.g.i.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import web.browser.app.main.Layouts;
import web.browser.app.main.tab.model.Tab;
import web.browser.app.main.tab.model.TabModel;
import web.browser.app.util.format.TabTitleFormatter;

class HorizontalTabAdapter extends TabListAdapter {

    HorizontalTabAdapter(Context context, TabModel tabModel, TabActionListener actionListener) {
        super(context, tabModel, actionListener);
    }

    @Override
    TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(Layouts.tab_list_item_horizontal, parent, false), this);
    }

    @Override
    void bindTab(TabViewHolder holder, Tab tab) {
        if (TextUtils.isEmpty(tab.getTitle()))
            holder.titleView.setText(TabTitleFormatter.format(tab.getUrl()));

        // Both branches set visibility because holders are recycled; otherwise a row that used to
        // be current would keep its hidden overlay.
        if (holder.getAdapterPosition() == getTabModel().getCurrentIndex()) {
            holder.disabledView.setVisibility(View.GONE);
        } else {
            holder.disabledView.setVisibility(View.VISIBLE);
        }
    }
}
