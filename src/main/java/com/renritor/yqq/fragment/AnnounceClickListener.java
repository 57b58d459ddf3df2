/*
 * Handles a tap on one announce: it changes that announce's notify setting through
 * AnnouncesHelper, redraws the fragment's list and shows a toast with the start hour.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Announce;
import com.renritor.yqq.data.AnnouncesHelper;

import java.util.Date;

class AnnounceClickListener implements View.OnClickListener {

	final AnnounceListFragment holder;
	final Announce announce;
	final boolean enable;
	AnnounceClickListener(AnnounceListFragment holder,Announce announce,boolean enable){
		this.holder = holder;
		this.announce = announce;
		this.enable = enable;
	}
	@Override
	public void onClick(View v) {
		// Passes -1 when enable is true and 1 otherwise; enable also picks the subscribe or cancel
		// toast text.
		AnnouncesHelper.get().setNotify(announce, enable ? -1 : 1);
		holder.fragment.adapter.notifyDataSetChanged();
		// start_time is read as epoch milliseconds, and getHours gives the local hour, so a 20:30
		// start fills the message with 20.
		Date date = new Date(announce.start_time);
		Toast.makeText(holder.fragment.getActivity(), holder.fragment.getString(enable ? R.string.announce_subscribe_success : R.string.announce_cancel_subscribe_success, date.getHours()), Toast.LENGTH_SHORT).show();
	}
}
