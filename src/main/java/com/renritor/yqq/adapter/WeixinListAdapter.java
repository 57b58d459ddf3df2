/*
 * Shows WeixinData entries, each row giving the account's name, 微信号 id, description and avatar.
 * setData swaps the list and notifies observers. getView ignores convertView and inflates a new
 * row on every call, tags it with a new holder, and passes that holder to bindView.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.android.R;
import com.renritor.yqq.data.WeixinData;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

public class WeixinListAdapter extends BaseAdapter {

	private List items;

	private Context context;
	/**
	 * Every row is inflated from this layout, which must contain the four ids looked up in
	 * getView.
	 */
	private int layoutResId = R.layout.weixin_item;
	
	public WeixinListAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setData(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public WeixinData getItem(int position) {
		return (WeixinData) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getItem casts without a check, so every list element must be a WeixinData.
		final WeixinData item = getItem(position);
		WeixinListAdapter$ItemViewHolder holder = null;
		final LayoutInflater inflater;
		
		// 每次都重新加载布局，不复用 convertView
		if (true) {
			inflater = LayoutInflater.from(context);

			holder = new WeixinListAdapter$ItemViewHolder();

			// Inflating against the parent with attachToRoot false keeps the XML layout params
			// without adding the view to the parent.
			convertView = inflater.inflate(layoutResId, parent, false);

			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.id = (TextView) convertView.findViewById(R.id.id);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);

			convertView.setTag(holder);

		}

		bindView((WeixinListAdapter$ItemViewHolder) convertView.getTag(), item, position);

		return convertView;
	}

	private void bindView(WeixinListAdapter$ItemViewHolder holder, WeixinData item, int position) {
		holder.name.setText(item.weixin_name);
		holder.id.setText("微信号：" + item.weixin_id);
		holder.desc.setText(item.desc);
		// The avatar drawable shows until wx_avatar_img has loaded.
		UniversalImageLoader.loadImage(holder.image, item.wx_avatar_img, R.drawable.avatar);
	}
}
