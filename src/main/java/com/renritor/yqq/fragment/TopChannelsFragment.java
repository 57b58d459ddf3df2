/*
 * Lists the top channels from ChannelsHelper. loadData refills channels in place and notifies
 * TopChannelsAdapter, when the view is built and on each "channels_updated" local broadcast.
 * TopChannelsReceiver is registered with the view and unregistered in onDestroyView. A tap opens
 * the sub-channel screen for the tapped channel's id.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.SubscribeChannlesActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The top channels; a tap opens the channel's sub-channels to follow.
 */
public class TopChannelsFragment extends BaseFragment {

	List<Channel> channels = new ArrayList<Channel>();
	LayoutInflater inflater;
	ListView listView;
	TopChannelsAdapter adapter;
	TopChannelsReceiver receiver = new TopChannelsReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_list_simple, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		view.findViewById(R.id.lockContainer).setVisibility(View.GONE);
		adapter = new TopChannelsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// The list has no header views, so the click position indexes channels directly.
				// The id is cast to int for the activity.
				SubscribeChannlesActivity.startActivity(getActivity(), (int) channels.get(position).dataBean.id);
			}
		});
		// The receiver is registered before the first load, so later updates reach the list.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("channels_updated"));
		loadData();
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	void loadData() {
		channels.clear();
		channels.addAll(ChannelsHelper.get(getActivity()).getChannels());
		adapter.notifyDataSetChanged();
	}
}
