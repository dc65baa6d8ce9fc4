package d.b.c.g.i.tabs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the pressed row's thumbnail until the touch ends; it consumes nothing, so clicks still
 * reach the row.
 */
class TabItemTouchListener implements View.OnTouchListener {

    final TabListAdapter.TabViewHolder holder;

    TabItemTouchListener(TabListAdapter.TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The filter is a single static one on TabListAdapter, shared by every row.
                holder.thumbNail.setColorFilter(TabListAdapter.selectedColorFilter);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel clears the tint too, so a press taken over by scrolling does not leave it
            // behind.
            case MotionEvent.ACTION_CANCEL:
                holder.thumbNail.clearColorFilter();
                break;
        }
        return false;
    }
}
