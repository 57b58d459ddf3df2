/*
 * List adapter over SubscribeChannlesFragment.channels that draws one compact row per channel,
 * with image, name, follower counts and a follow icon. Each bind attaches a new
 * FollowClickListener to the icon, so a recycled row acts on the channel it currently shows.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.network.UniversalImageLoader;

import java.text.NumberFormat;

class ChannelListAdapter extends BaseAdapter {

	final SubscribeChannlesFragment fragment;
	ChannelListAdapter(SubscribeChannlesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public Object getItem(final int position) {
		return getChannel(position);
	}

	@Override
	public int getCount() {
		// A null channel list counts as empty, but getChannel does not make the same check.
		return fragment.channels == null ? 0 : fragment.channels.size();
	}

	public Channel getChannel(final int position) {
		return fragment.channels.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view;
		CompactItemHolder itemHolder;
		// Recycled rows reuse the CompactItemHolder stored in the view tag; new rows inflate
		// item_compact and store their holder there.
		if (convertView != null) {
			view = convertView;
			itemHolder = (CompactItemHolder) view.getTag();
		} else {
			view = fragment.mInflater.inflate(R.layout.item_compact, parent, false);
			itemHolder = CompactItemHolder.create((ViewGroup) view);
			view.setTag(itemHolder);
		}

		// Position 0 gets the odd selector, counting rows from one, so row backgrounds alternate.
		view.setBackgroundResource(position % 2 == 0 ? R.drawable.selector_listitem_odd : R.drawable.selector_listitem_even);

		Channel channel = getChannel(position);
		// Logged-out users always see the inactive icon, whatever the channel's own status is.
		boolean followed = Account.get().isLogined() && channel.isFollowed();
		UniversalImageLoader.loadImage(itemHolder.image, channel.dataBean.first_image,
				Channel.getDefaultLoadingResId(channel.dataBean.id));
		itemHolder.title.setText(channel.dataBean.name);
		// The default-locale NumberFormat groups digits, so 12345 can appear as 12,345.
		NumberFormat nf = NumberFormat.getInstance();
		String subTitle = fragment.getString(R.string.channel_number, nf.format(channel.dataBean.followed_num),
				nf.format(channel.dataBean.valid_num));
		itemHolder.subtitle.setText(subTitle);
		itemHolder.icon.setImageResource(followed ? R.drawable.qiun_status_active : R.drawable.qiun_status_inactive);
		itemHolder.icon.setOnClickListener(new FollowClickListener(this,channel));

		return view;
	}

}
