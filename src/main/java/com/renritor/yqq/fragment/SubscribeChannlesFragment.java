/*
 * Lists the sub-channels of one parent channel. onCreateView only inflates and finds the list;
 * onActivityCreated then sets ChannelListAdapter, registers SubscribeReceiver for
 * "channels_updated" and loads. onDestroyView unregisters, which pairs the receiver with the view.
 * showLoginDialog opens a login prompt whose cancel and login buttons go to listener classes that
 * hold this fragment.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-channels of a parent channel (argument "parent_channel_id"), each with its follow icon.
 */
public class SubscribeChannlesFragment extends BaseFragment {

	List<Channel> channels = new ArrayList<Channel>();
	protected LayoutInflater mInflater;
	protected ListView mListView;
	LoginAlertDialog loginDialog;
	ChannelListAdapter adapter;
	SubscribeReceiver receiver = new SubscribeReceiver(this);

	public static SubscribeChannlesFragment newInstance(int parent) {
		SubscribeChannlesFragment fragment = new SubscribeChannlesFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("parent_channel_id", parent);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		View view = inflater.inflate(R.layout.fragment_list_simple, container, false);
		mListView = (ListView) view.findViewById(R.id.list);
		// lockContainer is part of the shared fragment_list_simple layout and is hidden on this
		// screen.
		view.findViewById(R.id.lockContainer).setVisibility(View.GONE);
		return view;
	}

	/** The list is joined here, so a subclass with its own onCreateView gets it too. */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter and receiver are set up here, after onCreateView, because mListView must
		// already exist.
		adapter = new ChannelListAdapter(this);
		mListView.setAdapter(adapter);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("channels_updated"));
		loadData();
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** The parent's sub-channels as ChannelsHelper holds them. */
	void loadData() {
		// getInt gives 0 when the argument is missing.
		Channel parent = ChannelsHelper.get(getActivity()).getChannelById(getArguments().getInt("parent_channel_id"));
		channels.clear();
		// If no channel matches, parent is null and the list is left empty. The adapter is still
		// notified, so old rows disappear.
		if (parent != null) {
			channels.addAll(parent.subs);
		}
		adapter.notifyDataSetChanged();
	}

	void showLoginDialog() {
		// The returned prompt is kept in loginDialog.
		loginDialog = LoginAlertDialog.showLoginPrompt(getActivity(), new SubscribeCancelClickListener(this),
				new SubscribeLoginClickListener(this));
	}
}
