/*
 * Long-click handler that forwards to the item view's own long-click callback with the item view,
 * its position and its item.
 */
package com.renritor.yqq.view;

import android.view.View;

class MonitorkeyLongClickListener implements View.OnLongClickListener {

    MonitorkeyLongClickListener(MonitorkeyItemView itemView) {
        this.itemView = itemView;
    }

    final MonitorkeyItemView itemView;

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press; with no callback set it returns false so the
        // press is handled normally.
        if (itemView.longClickListener != null) {
            itemView.longClickListener.onLongClick(itemView, itemView.position, itemView.item);
            return true;
        } else {
            return false;
        }


    }
}
