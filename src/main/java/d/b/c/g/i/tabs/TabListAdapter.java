/*
 * Shows the tabs of a TabModel in a RecyclerView and turns row clicks into TabActionListener calls
 * with a checked position. Count and content are read from the model directly; the common binding
 * fills thumbnail, title and close or pin button, then a subclass's bindTab finishes the row for
 * its own layout. Click listeners report the holder's position and bound tab, and findTabPosition
 * matches them against the current model, since the list may have changed since the row was bound.
 */
package d.b.c.g.i.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import web.browser.app.main.Drawables;
import web.browser.app.main.ViewIds;
import web.browser.app.main.tab.model.Tab;
import web.browser.app.main.tab.model.TabModel;

public abstract class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabViewHolder> {

    static final PorterDuffColorFilter selectedColorFilter =
            new PorterDuffColorFilter(0x64ffffff, PorterDuff.Mode.SRC_ATOP);

    /**
     * Loaded once and shared by every row; the pin icon replaces the close icon on pinned tabs.
     */
    private final Drawable closeIcon;
    private final Drawable pinIcon;
    private TabModel tabModel;
    private LayoutInflater inflater;
    private TabActionListener actionListener;

    TabListAdapter(Context context, TabModel tabModel, TabActionListener actionListener) {
        inflater = LayoutInflater.from(context);
        this.tabModel = tabModel;
        this.actionListener = actionListener;
        closeIcon = context.getDrawable(Drawables.ic_close_black_24dp);
        pinIcon = context.getDrawable(Drawables.ic_pin_24dp);
    }

    public Tab getTab(int position) {
        return tabModel.get(position);
    }

    @Override
    public int getItemCount() {
        return tabModel.size();
    }

    /**
     * A negative resolved position means the tab is no longer in the model, so the click is
     * dropped.
     */
    final void onHistoryClick(View v, int hint, Tab tab) {
        int position = findTabPosition(hint, tab);
        if (position < 0)
            return;

        actionListener.onTabHistoryClick(v, position);
    }

    final void onItemClick(View v, int hint, Tab tab) {
        int position = findTabPosition(hint, tab);
        if (position < 0)
            return;

        actionListener.onTabClick(v, position);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // Binds the passed position, which is current even while updates are pending; bindTab
        // still runs with a null tab, so subclasses must tolerate it.
        Tab tab = getTab(position);
        if (tab != null) {
            holder.setTab(tab);
            Bitmap thumbNail = tab.getThumbnail();
            // The placeholder is set explicitly so a recycled holder never keeps another tab's
            // thumbnail.
            if ( thumbNail != null )
                holder.thumbNail.setImageBitmap(thumbNail);
            else
                holder.thumbNail.setImageResource(Drawables.empty_thumbnail);

            holder.titleView.setText(tab.getTitle());
            // Pinned tabs show the pin icon on a disabled button, so they cannot be closed from
            // the row; the else branch re-enables the button for recycled holders.
            if (tab.isPinned()) {
                holder.closeButton.setImageDrawable(pinIcon);
                holder.closeButton.setEnabled(false);
            } else {
                holder.closeButton.setImageDrawable(closeIcon);
                holder.closeButton.setEnabled(true);
            }
        }
        bindTab(holder, tab);
    }

    abstract TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    abstract void bindTab(TabViewHolder holder, Tab tab);

    protected TabModel getTabModel() {
        return tabModel;
    }

    /**
     * Unlike the other click handlers this one is not final, so a subclass may change how closing
     * is handled.
     */
    void onCloseClick(View v, int hint, Tab tab) {
        int position = findTabPosition(hint, tab);
        if (position < 0)
            return;

        actionListener.onTabClose(v, position);
    }

    // The holder's position may be stale: try it, then the slot before it, then look the tab up by id.
    protected int findTabPosition(int hint, Tab tab) {
        // getAdapterPosition returns -1 while the holder has no position; such hints skip both
        // index checks and go straight to the id lookup.
        if (hint >= 0 && hint < getItemCount()) {
            if (getTab(hint).equals(tab)) {
                return hint;
            }
        }

        // Covers a removal before the row: if the tab at index 2 of 5 was closed, the row with
        // hint 3 now sits at index 2. Allowing a hint equal to the count lets the last row, hint 4
        // with 4 tabs left, match index 3.
        if (hint > 0 && hint <= getItemCount() && getTab(hint - 1).equals(tab)) {
            return hint -1;
        }

        int position = tabModel.indexOf(tab.getId());
        if (position < 0) {
            // A missing tab means the list no longer matches the model, so every row is rebound;
            // the -1 returned makes callers ignore the click.
            notifyDataSetChanged();
        }
        return position;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbNail;
        TextView titleView;
        TextView urlView;
        View disabledView;
        ImageButton closeButton;
        View historyButton;
        Tab tab;

        /**
         * Listeners are attached once per holder and read the holder's position and tab at click
         * time, so they stay valid when the holder is rebound to another tab.
         */
        public TabViewHolder(View itemView, TabListAdapter adapter) {
            super(itemView);
            thumbNail = itemView.findViewById(ViewIds.thumbNailImageView);
            titleView = itemView.findViewById(ViewIds.titleTextView);
            urlView = itemView.findViewById(ViewIds.urlTextView);
            disabledView = itemView.findViewById(ViewIds.disable);
            closeButton = itemView.findViewById(ViewIds.closeImageButton);
            historyButton = itemView.findViewById(ViewIds.tabHistoryImageButton);

            itemView.setOnTouchListener(new TabItemTouchListener(this));
            itemView.setOnClickListener(new TabItemClickListener(this, adapter));
            closeButton.setOnClickListener(new TabCloseClickListener(this, adapter));
            historyButton.setOnClickListener(new TabHistoryClickListener(this, adapter));
        }

        public void setTab(Tab t) {
            tab = t;
        }

        public Tab getTab() {
            return tab;
        }

        /**
         * Falls back to the URL text when the title is empty.
         */
        public CharSequence getTitleText() {
            if (TextUtils.isEmpty(titleView.getText())) {
                return urlView.getText();
            } else {
                return titleView.getText();
            }
        }
    }

    public interface TabActionListener {
        void onTabClick(View v, int position);

        void onTabClose(View v, int position);

        void onTabHistoryClick(View v, int position);
    }
}
