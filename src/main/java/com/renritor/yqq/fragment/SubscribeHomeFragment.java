/*
 * Shows everything the user subscribed to as one flat list of Parcelable rows. loadData fetches
 * the subscriptions from the server, and on success rebuilds items as up to three sections, each a
 * SubscribeHeaderItem followed by its MonitorKey, Channel or Shop rows. The three header fields
 * keep each section's header even when it was not added, so its count stays readable.
 * RefreshCompleteHandler gets one message after each request, whether it succeeded or failed.
 * SubscribeHomeReceiver listens for login and subscription broadcasts while the view exists, and
 * onResume reloads once when needReload is set.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.EmptyView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the user subscribed (monitor keys, channels, shops) in one list, under a coloured
 * header per section; a tap opens the entry's goods, a long press removes it.
 */
public class SubscribeHomeFragment extends BaseFragment {

	/**
	 * The request address is MonitorKeysHelper.URL with "getAllSubscribed" appended.
	 */
	static final String URL = MonitorKeysHelper.URL + "getAllSubscribed";
	public static String SHOW_NOTICE_KEY = "SubscribeHomeFragment.ShowNotice";

	List<Parcelable> items = new ArrayList<Parcelable>();
	SubscribeHomeAdapter adapter;
	PullToRefreshListView listView;
	LayoutInflater inflater;
	EmptyView emptyView;
	/**
	 * onResume checks this and clears it before reloading, so one flag causes one reload, without
	 * the loading spinner.
	 */
	boolean needReload;
	SubscribeHeaderItem monitorKeyHeader;
	SubscribeHeaderItem channelHeader;
	SubscribeHeaderItem shopHeader;
	/** The row a list left empty shows (the placeholder row). */
	Parcelable emptyItem = null;
	RefreshCompleteHandler handler = new RefreshCompleteHandler(this);
	SubscribeHomeReceiver receiver = new SubscribeHomeReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_subscribe_home, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.subscribe_list);
		emptyView = (EmptyView) view.findViewById(R.id.subscribe_empty);
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.subscribe_empty);
		emptyView.setEmptyAction(R.string.explore_more, new HomeExplorerButtonListener(this));
		emptyView.setOnClickListener(new EmptyRetryClickListener(this, emptyView));
		listView.setEmptyView(emptyView);
		View footer = inflater.inflate(R.layout.subscribe_home_footer, null);
		footer.setOnClickListener(new HomeExplorerClickListener(this));
		((ListView) listView.getRefreshableView()).addFooterView(footer);
		// The adapter is set after the footer is added, because older ListView versions require
		// footers to be added before setAdapter.
		adapter = new SubscribeHomeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SubscribeHomeRefreshListener(this));
		listView.setOnPullEventListener(new PullEventListener(this));
		listView.setOnItemClickListener(new SubscribeHomeItemClickListener(this));
		((ListView) listView.getRefreshableView()).setOnItemLongClickListener(new SubscribeHomeItemLongClickListener(this));

		// One receiver covers login, key subscriptions, channel updates and shop updates.
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_login");
		filter.addAction("user_monitor_keys_subscribed");
		filter.addAction("channels_updated");
		filter.addAction("shops_updated");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		// The first load spins the empty view; reloads from onResume do not.
		loadData(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needReload) {
			needReload = false;
			loadData(false);
		}
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	int getWidth() {
		return Utils.getScreenWidth(getActivity());
	}

	/** Asks the server for all the subscriptions; showLoading: the empty view spins meanwhile. */
	void loadData(boolean showLoading) {
		emptyView.setLoading(showLoading);
		Networking.get().makeRequst(Request.Method.GET, URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				// The reply can arrive after the fragment is detached. With no activity,
				// getString, getResources and the broadcast below would fail, so the reply is
				// dropped.
				if (getActivity() == null) {
					return;
				}
				emptyView.setLoading(false);
				JSONObject data = result.optJSONObject("data");
				// Items are cleared even when "data" is missing, so such a reply leaves the list
				// empty and the empty view shows.
				items.clear();
				if (data != null) {
					// The sections come in this order: keys with explorer index -1 (no explore
					// page), channels with 2, shops with 3. The last argument picks the row
					// parser.
					monitorKeyHeader = addSection(R.string.subscribe_header_keys, R.color.subscribe_keys_header, -1,
							data.optJSONArray("keys"), 0);
					channelHeader = addSection(R.string.subscribe_header_channels, R.color.subscribe_channels_header, 2,
							data.optJSONArray("channels"), 1);
					shopHeader = addSection(R.string.subscribe_header_shops, R.color.subscribe_shops_header, 3,
							data.optJSONArray("shops"), 2);
				}
				// the label editor follows the subscriptions too
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("user_all_subscribed"));
				// This message is sent on success and on error alike, so the handler sees the end
				// of every request.
				handler.sendEmptyMessage(273);
			}

			@Override
			public void onError(QError error) {
				if (getActivity() == null) {
					return;
				}
				emptyView.setLoading(false);
				handler.sendEmptyMessage(273);
			}
		}, null);
	}

	/** Adds a header and its rows (type 0 keys, 1 channels, 2 shops); none when there are no rows. */
	SubscribeHeaderItem addSection(int title, int color, int explorerIndex, JSONArray rows, int type) {
		SubscribeHeaderItem header = new SubscribeHeaderItem();
		header.title = getString(title);
		header.color = getResources().getColor(color);
		header.explorerIndex = explorerIndex;
		header.iconResId = R.drawable.subscribe_header_icon;
		// A missing array counts as 0 rows.
		header.itemCount = rows == null ? 0 : rows.length();
		header.detail = getString(R.string.subscribe_header_detail, header.itemCount);
		// For example, 3 channel rows add the header plus 3 Channel objects, 4 items in all. With
		// 0 rows nothing is added, but the header is still returned with itemCount 0.
		if (header.itemCount > 0) {
			items.add(header);
		}
		for (int i = 0; i < header.itemCount; i++) {
			JSONObject row = rows.optJSONObject(i);
			// Type 0 parses a MonitorKey, type 1 a Channel, and any other value a Shop.
			items.add(type == 0 ? (Parcelable) MonitorKey.fromJson(row) : type == 1 ? (Parcelable) Channel.fromJson(row)
					: (Parcelable) Shop.fromJson(row));
		}
		return header;
	}
}
