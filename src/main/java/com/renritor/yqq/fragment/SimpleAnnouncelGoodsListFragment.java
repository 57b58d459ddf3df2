/*
 * Lists the goods of one announcement. newInstance puts the Announce in the arguments, onCreate
 * reads it back, and getParams sends its id. From onCreate to onDestroy the fragment listens for
 * the local "announces_updated" broadcast. The empty view gets a retry action on top of the base
 * setup.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.data.Announce;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

/**
 * The goods of the announcement in argument "announce".
 */
public class SimpleAnnouncelGoodsListFragment extends BaselistAnnounceGoodsListFragment {

	Context context;
	Announce announce;
	/**
	 * Created with the fragment, registered in onCreate and removed in onDestroy; context is kept
	 * so both calls use the same manager.
	 */
	AnnouncementReceiver announcementReceiver = new AnnouncementReceiver(this);

	public static SimpleAnnouncelGoodsListFragment newInstance(Announce announce) {
		SimpleAnnouncelGoodsListFragment fragment = new SimpleAnnouncelGoodsListFragment();
		Bundle args = new Bundle();
		args.putParcelable("announce", announce);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		announce = (Announce) getArguments().getParcelable("announce");
		LocalBroadcastManager.getInstance(context).registerReceiver(announcementReceiver,
				new IntentFilter("announces_updated"));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(announcementReceiver);
		super.onDestroy();
	}

	@Override
	protected Map getParams(Map map) {
		// announce is read in onCreate, so getParams works only after that; an id of 7 is sent as
		// "7".
		map.put("announce_id", "" + announce.id);
		return map;
	}

	@Override
	protected String getRequstUrl() {
		return "http://api.example/index.php/Mobile/Announce/getAnnounceGoods";
	}

	@Override
	void setEmptyView(EmptyView emptyView) {
		// The base empty view setup runs first, then the retry action goes through
		// RetryClickListener2.
		super.setEmptyView(emptyView);
		emptyView.setEmptyAction(com.renritor.yqq.R.string.retry, new RetryClickListener2(this));
	}
}
