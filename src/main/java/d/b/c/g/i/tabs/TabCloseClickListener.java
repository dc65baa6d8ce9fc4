/*
 * Sends a close-button click to the adapter with the holder's position at click time and its bound
 * tab, which the adapter rechecks before acting.
 */
package d.b.c.g.i.tabs;

import android.view.View;

class TabCloseClickListener implements View.OnClickListener {

    final TabListAdapter.TabViewHolder holder;
    final TabListAdapter adapter;

    TabCloseClickListener(TabListAdapter.TabViewHolder holder, TabListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onCloseClick(v, holder.getAdapterPosition(), holder.getTab());
    }
}
