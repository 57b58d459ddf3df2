/*
 * List adapter that binds the fragment's channels list to rows showing an icon, a name and an
 * intro, reusing each row's ChannelViewHolder stored in the row's tag.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.network.UniversalImageLoader;

class TopChannelsAdapter extends BaseAdapter {
	final TopChannelsFragment fragment;
	TopChannelsAdapter(TopChannelsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public Object getItem( int arg0 ) {
		return getChannel( arg0 );
	}

	@Override
	public int getCount() {

		// A null channels list is shown as an empty list rather than failing.
		return fragment.channels == null ? 0 : fragment.channels.size();
	}

	public Channel getChannel( int index ) {
		return fragment.channels.get( index );
	}

	@Override
	public long getItemId( int id ) {
		return id;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {


		View rowView;
		ChannelViewHolder holder;
		// A fresh row gets its holder created once and kept as the view tag, and a recycled row
		// reads it back, so every row that reaches the bind steps has a holder.
		if ( convertView == null ) {
			rowView = fragment.inflater.inflate(
					R.layout.item_top_channel, parent, false );
			holder = ChannelViewHolder.create( (ViewGroup) rowView );
			rowView.setTag( holder );
		} else {
			rowView = convertView;
			holder = (ChannelViewHolder) convertView.getTag();
		}
		// Backgrounds alternate: even positions use the gray selector and odd ones the plain
		// selector, so rows 0, 2 and 4 are gray.
		rowView.setBackgroundResource( position % 2 == 0 ? R.drawable.tappable_gray_selector : R.drawable.tappable_selector );

		Channel channel = getChannel( position );

		// The loader receives the channel's own icon resource alongside its first image.
		UniversalImageLoader.loadImage( holder.icon, channel.dataBean.first_image, channel.getIconResId() );
		holder.title.setText( channel.dataBean.name );
		holder.intro.setText( channel.dataBean.intro );

		return rowView;
	}
}
