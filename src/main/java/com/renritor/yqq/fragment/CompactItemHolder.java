/*
 * Caches the image, title, subtitle and icon views of one list row so a recycled row can be bound
 * again without new lookups.
 */
package com.renritor.yqq.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;

class CompactItemHolder
{
	public ImageView image;

	public TextView	title;

	public TextView	subtitle;

	public ImageView icon;

	private CompactItemHolder()
	{
	}

	/**
	 * The private constructor leaves this factory as the only builder; an id that is absent from
	 * the container leaves its field null.
	 */
	public static CompactItemHolder create(ViewGroup c)
	{
		CompactItemHolder holder = new CompactItemHolder();

		holder.image = (ImageView) c.findViewById(R.id.item_image);
		holder.title = (TextView) c.findViewById(R.id.item_title);
		holder.subtitle = (TextView) c.findViewById(R.id.subscribe_item_subtitle);
		holder.icon = (ImageView) c.findViewById(R.id.subscribe_item_icon);

		return holder;
	}
}
