/*
 * Shows the shops fragment's shops, one row per shop, with the name, a description built from
 * followed_num and valid_num, and a follow icon that toggles through ShopFollowClickListener. Rows
 * are recycled with a ShopItemHolder stored in the view tag.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Shop;

import java.text.NumberFormat;

class SubscribeShopsAdapter extends BaseAdapter
{
	final SubscribeShopsFragment	fragment;

	SubscribeShopsAdapter(SubscribeShopsFragment f)
	{
		fragment = f;
	}

	@Override
	public Object getItem(int position)
	{
		return getShopAt(position);
	}

	@Override
	public int getCount()
	{
		return fragment.shops == null ? 0 : fragment.shops.size();
	}

	public Shop getShopAt(int position)
	{
		// Reads the list directly, so positions must stay below getCount().
		return fragment.shops.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShopItemHolder holder;

		if (convertView == null)
		{
			convertView = fragment.inflater.inflate(R.layout.subscribe_shops_item, parent, false);
			holder = ShopItemHolder.create((ViewGroup) convertView);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ShopItemHolder) convertView.getTag();
		}

		// The background is set on every bind because recycled rows keep their old one; positions
		// 0, 1 and 2 get white, gray and white.
		convertView.setBackgroundResource((position % 2) == 0 ? R.drawable.white_item : R.drawable.gray_item);

		Shop shop = getShopAt(position);
		holder.title.setText(shop.dataBean.name);
		// Counts are formatted with the default locale's grouping, so 12345 may show as 12,345.
		NumberFormat nf = NumberFormat.getInstance();
		String descText = fragment.getString(R.string.subscribe_shops_item_desc, nf.format(shop.dataBean.followed_num),nf.format(shop.dataBean.valid_num));
		holder.subtitle.setText(descText);
		holder.followIcon.setImageResource(shop.dataBean.is_followed ? R.drawable.subscribed_icon : R.drawable.unsubscribe_icon);
		// A new listener on every bind ties a recycled icon to the shop that row now shows.
		holder.followIcon.setOnClickListener(new ShopFollowClickListener(this,shop));

		return convertView;
	}
}
