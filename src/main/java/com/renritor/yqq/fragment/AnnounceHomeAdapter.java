/*
 * Lists the announcements held by the AnnouncesHelper singleton, reading its list afresh in
 * getCount and getItem, so the rows follow whatever the helper holds at that moment.
 * syncCurrentIndex copies the helper's current index, redraws, and posts a scroll to that row
 * through the fragment's handler. getView reuses an AnnounceListFragment holder kept as the row's
 * tag. It labels rows before currentIndex as started and the others with their start time, and it
 * shows the detail part only at the fragment's expandedIndex.
 */
package com.renritor.yqq.fragment;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Announce;
import com.renritor.yqq.data.AnnouncesHelper;

/**
 * The announcement rows: started ones first, then the next to start (currentIndex) and the rest.
 */
class AnnounceHomeAdapter extends BaseAdapter {

	final AnnounceHomeFragment fragment;
	/**
	 * -1 until the first syncCurrentIndex; no position is below it, so every row shows its start
	 * time until then.
	 */
	int currentIndex = -1;

	AnnounceHomeAdapter(AnnounceHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return AnnouncesHelper.get().getAnnounces().size();
	}

	@Override
	public Object getItem(int position) {
		return AnnouncesHelper.get().getAnnounces().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the helper's list changes.
		return position;
	}

	/** Takes the helper's current index and scrolls to that row. */
	void syncCurrentIndex() {
		currentIndex = AnnouncesHelper.get().getCurrentIndex();
		notifyDataSetChanged();
		fragment.handler.post(new ScrollToPositionRunnable(new AnnounceListFragment(fragment, currentIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnnounceListFragment holder;
		// A recycled row already carries its holder in the tag, so only a new row inflates its
		// layout and looks its views up, once.
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.announce_home_item, parent, false);
			holder = new AnnounceListFragment(fragment, position);
			holder.title = (TextView) convertView.findViewById(R.id.announce_title);
			holder.time = (TextView) convertView.findViewById(R.id.announce_time);
			holder.notify = (Button) convertView.findViewById(R.id.announce_notify);
			holder.detail = convertView.findViewById(R.id.announce_detail);
			holder.desc = (TextView) convertView.findViewById(R.id.announce_desc);
			holder.shop = (TextView) convertView.findViewById(R.id.announce_shop);
			holder.goods = (Button) convertView.findViewById(R.id.announce_goods);
			convertView.setTag(holder);
		} else {
			holder = (AnnounceListFragment) convertView.getTag();
		}
		// The holder may have been built for another position, so its position is reset before
		// binding.
		holder.position = position;
		Announce announce = (Announce) getItem(position);
		holder.title.setText(announce.title + " · " + announce.shop_name);
		if (position < currentIndex) {
			holder.time.setText(R.string.announce_started);
		} else {
			// The start time is formatted as month-day and hour:minute, e.g. 03-07 09:05, and put
			// into the announce_start_at string.
			holder.time.setText(fragment.getString(R.string.announce_start_at,
					DateFormat.format("MM-dd kk:mm", announce.start_time)));
		}
		boolean notify = AnnouncesHelper.get().isNotify(announce);
		holder.notify.setText(notify ? R.string.announce_cancel_notify : R.string.announce_notify);
		// The listener is handed !notify, the opposite of the current notify state, matching the
		// label that offers to set or to cancel it.
		holder.notify.setOnClickListener(new AnnounceClickListener(holder, announce, !notify));
		holder.desc.setText(announce.desc);
		if (announce.activity != null) {
			holder.shop.setVisibility(View.VISIBLE);
			holder.shop.setText(fragment.getString(R.string.announce_shop_activity,
					announce.activity.activity_name, announce.activity.goods_num));
			holder.shop.setOnClickListener(new ShopClickListener(holder, announce.activity));
		} else {
			holder.shop.setVisibility(View.GONE);
		}
		holder.goods.setOnClickListener(new AnnounceClickListener2(holder, announce));
		// Only the row at expandedIndex shows its detail, and that view is kept in expandedView.
		// Every other row is hidden again, since a reused view may still be open from its last
		// position.
		if (position == fragment.expandedIndex) {
			holder.detail.setVisibility(View.VISIBLE);
			fragment.expandedView = holder.detail;
		} else {
			holder.detail.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so it carries this row's detail view and position,
		// not those of the row the view last showed.
		convertView.setOnClickListener(new AnnounceHomeClickListener(fragment, holder.detail, position));
		return convertView;
	}
}
