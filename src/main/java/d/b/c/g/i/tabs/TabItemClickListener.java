/*
 * Sends a click on the whole row to the adapter with the holder's position at click time and its
 * bound tab, which the adapter rechecks before acting.
 */
package d.b.c.g.i.tabs;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {

    final TabListAdapter.TabViewHolder holder;
    final TabListAdapter adapter;

    TabItemClickListener(TabListAdapter.TabViewHolder holder, TabListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(v, holder.getAdapterPosition(), holder.getTab());
    }
}
