/*
 * Shows a grid of Channel entries, each as an inflated sort_grid_item with an icon, a name and a
 * goods count. getView inflates a row and tags it with a holder only when no view is recycled. In
 * every case it hands the tagged holder to bindView, which reads all values from the channel's
 * dataBean. The icon is loaded from the new_icon URL, with a placeholder drawable looked up by
 * name.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.android.R;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

public class SortGridIconAdapter extends BaseAdapter {

	private List channels;

	private Context context;

	/**
	 * Leaves context and channels null, so getCount reports an empty grid.
	 */
	public SortGridIconAdapter() {
		super();
	}

	public SortGridIconAdapter(Context context, List channels) {
		super();
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override
	public Channel getItem(int position) {
		return (Channel) channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sort_grid_item, parent, false);

			SortGridIconAdapter$ViewHolder mHolder = new SortGridIconAdapter$ViewHolder(this);
			mHolder.sort_layout = (LinearLayout) convertView
					.findViewById(R.id.sort_layout);
			mHolder.sort_icon = (ImageView) convertView
					.findViewById(R.id.sort_icon);
			mHolder.sort_name = (TextView) convertView
					.findViewById(R.id.sort_name);
			mHolder.sort_goods_num = (TextView) convertView
					.findViewById(R.id.sort_goods_num);
			convertView.setTag(mHolder);
		}

		SortGridIconAdapter$ViewHolder mHolder = (SortGridIconAdapter$ViewHolder) convertView
				.getTag();
		bindView(mHolder, position);

		return convertView;
	}

	private void bindView(SortGridIconAdapter$ViewHolder mHolder, int position) {
		Channel channel = getItem(position);
		// The placeholder is looked up by name as drawable sort_<id>; for example, channel id 5
		// gives sort_5. getIdentifier returns 0 when no such drawable exists.
		UniversalImageLoader
				.loadImage(mHolder.sort_icon,
						channel.dataBean.icons.new_icon,
						context.getResources()
								.getIdentifier(
										"com.renritor.android:drawable/sort_"
												+ channel.dataBean.id, null,
										null));
		mHolder.sort_name.setText(channel.dataBean.name);
		// The count is shown with the 件 suffix; for example, valid_num 12 gives "12件".
		mHolder.sort_goods_num.setText(channel.dataBean.valid_num + "件");
	}

}
