/*
 * Groups the layout, icon image and name text views of one grid item in public fields.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GridItemHolder {
	public LinearLayout layout;
	public ImageView icon;
	public TextView name;
}
