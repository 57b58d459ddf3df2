/*
 * Holds the image, title, subtitle and follow icon views of one shop row, looked up once so
 * SubscribeShopsAdapter can reuse them.
 */
package com.renritor.yqq.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;

class ShopItemHolder
{
	public ImageView image;

	public TextView	title;

	public TextView	subtitle;

	public ImageView followIcon;

	private ShopItemHolder()
	{
	}

	/**
	 * Because the constructor is private, this factory is the only builder; an id that is absent
	 * from the layout leaves its field null.
	 */
	public static ShopItemHolder create(ViewGroup c)
	{
		ShopItemHolder holder = new ShopItemHolder();

		holder.image = (ImageView) c.findViewById(R.id.item_image);
		holder.title = (TextView) c.findViewById(R.id.item_title);
		holder.subtitle = (TextView) c.findViewById(R.id.subscribe_item_subtitle);
		holder.followIcon = (ImageView) c.findViewById(R.id.subscribe_item_icon);

		return holder;
	}
}
