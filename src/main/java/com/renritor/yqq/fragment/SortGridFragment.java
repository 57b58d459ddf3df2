/*
 * Shows every channel as an icon in a grid. channels is a single list object given to
 * SortGridIconAdapter. loadChannels refills it from ChannelsHelper and notifies the adapter, once
 * when the view is built and again on each "channels_updated" local broadcast while the view
 * exists. Taps go to SortGridItemClickListener.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renritor.yqq.R;
import com.renritor.yqq.adapter.SortGridIconAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every category (channel) as an icon with its goods count; a tap opens its filtered goods.
 */
public class SortGridFragment extends BaseFragment {

	List<Channel> channels = new ArrayList<Channel>();
	Activity activity;
	SortGridIconAdapter adapter;
	/**
	 * Calls loadChannels on each "channels_updated". It is registered only between onCreateView
	 * and onDestroyView, when adapter is set.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadChannels();
		}
	};

	public static SortGridFragment newInstance() {
		return new SortGridFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is captured once here and reused for the adapter, for ChannelsHelper and
		// for both receiver calls.
		activity = getActivity();
	}

	/** The channels known now. */
	void loadChannels() {
		// The list is refilled in place rather than replaced, because the adapter holds this same
		// list object.
		channels.clear();
		channels.addAll(ChannelsHelper.get(activity).getChannels());
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sort_grid, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.sort_grid);
		adapter = new SortGridIconAdapter(activity, channels);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SortGridItemClickListener(this));
		// The receiver is registered before the first load, so any update broadcast after this
		// point refreshes the grid.
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("channels_updated"));
		loadChannels();
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
		super.onDestroyView();
	}
}
