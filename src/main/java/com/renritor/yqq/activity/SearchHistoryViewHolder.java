/*
 * Holds the looked-up views of one history row, stored as the row's tag so reused rows skip repeat
 * lookups.
 */
package com.renritor.yqq.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchHistoryViewHolder {
    public RelativeLayout container;

    public ImageView icon;

    public TextView text;

    public ImageView deleteButton;
}
