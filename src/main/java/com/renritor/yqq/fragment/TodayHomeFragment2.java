/*
 * Shows today's started sales as text rows. showData fills the ArrayAdapter from AnnouncesHelper,
 * when the view is built and on each "announces_updated" local broadcast, which also reaches
 * TodayHomeReceiver. Pulling down only asks AnnouncesHelper to update; the new list comes back
 * through that broadcast. Both receivers are registered with the view and unregistered in
 * onDestroyView.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.AnnounceHomeActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Announce;
import com.renritor.yqq.data.AnnouncesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Today: the sales that have started, pulled down to reload; the header opens all announcements.
 */
public class TodayHomeFragment2 extends BaseFragment {

	PullToRefreshListView refreshLayout;
	boolean dataLoaded;
	ArrayAdapter adapter;
	TodayHomeReceiver receiver = new TodayHomeReceiver(this);

	BroadcastReceiver listReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showData();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_today_home, container, false);
		view.findViewById(R.id.today_all_announce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnnounceHomeActivity.startActivity(getActivity());
			}
		});
		refreshLayout = (PullToRefreshListView) view.findViewById(R.id.today_list);
		refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// The list is not changed here; it refreshes when "announces_updated" arrives.
				AnnouncesHelper.get().updateData(getActivity());
			}
		});
		refreshLayout.setEmptyView(view.findViewById(R.id.today_empty));
		// With no text view id given, ArrayAdapter needs search_result_item itself to be a
		// TextView and sets each string as its text.
		adapter = new ArrayAdapter(getActivity(), R.layout.search_result_item, new ArrayList());
		refreshLayout.setAdapter(adapter);
		IntentFilter filter = new IntentFilter("announces_updated");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		// The same filter serves both receivers: listReceiver rebuilds the rows, and
		// TodayHomeReceiver gets its own delivery of each broadcast.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listReceiver, filter);
		showData();
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(listReceiver);
		// Cleared so the fragment keeps no reference to the destroyed list view.
		refreshLayout = null;
		super.onDestroyView();
	}

	void showData() {
		List announces = AnnouncesHelper.get().getAnnounces();
		adapter.clear();
		// Only announces before the current index are shown; for example, index 3 shows items 0, 1
		// and 2. The index must not exceed the list size, or get throws.
		for (int i = 0; i < AnnouncesHelper.get().getCurrentIndex(); i++) {
			Announce announce = (Announce) announces.get(i);
			// Each row reads as the title, " · ", then the shop name.
			adapter.add(announce.title + " · " + announce.shop_name);
		}
	}
}
