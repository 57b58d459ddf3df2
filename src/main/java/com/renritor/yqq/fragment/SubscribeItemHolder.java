/*
 * Plain holder for the child views of one home item row, which SubscribeHomeAdapter fills and
 * stores as the row's tag.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SubscribeItemHolder
{
	public ImageView image;

	public TextView	title;

	public TextView	subtitle;

	public TextView	count;

	public TextView	detail;

	public View divider;
}
