/*
 * Shows the announcements in a pull-to-refresh list fed by the AnnouncesHelper singleton. loadData
 * asks the helper to update, and the helper's "announces_updated" local broadcast ends the
 * refresh. On success the broadcast syncs the adapter; otherwise it sends the handler a message
 * chosen by whether the device is online. The receiver is registered in onCreateView and dropped
 * in onDestroyView, and refreshTask is posted a minute after each resume and removed on pause.
 * getAllTag fetches a shop's tags and shows them joined in a dialog titled shopName.
 */
package com.renritor.yqq.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.AnnouncesHelper;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.EmptyView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The announcements (预告): a pull-to-refresh list, redrawn every minute; a tapped row shows its
 * details, one row at a time.
 */
public class AnnounceHomeFragment extends BaseFragment {

	/** The waiting dialog; every message of the handler dismisses it. */
	static Dialog dialog;

	AnnounceHomeAdapter adapter;
	Handler handler = new AnnounceHomeHandler(this);
	PullToRefreshListView pullListView;
	EmptyView emptyView;
	/**
	 * -1 means no row is expanded; the adapter compares each position with it and records the
	 * shown detail view in expandedView.
	 */
	int expandedIndex = -1;
	View expandedView;
	/**
	 * Titles the tag dialog of getAllTag, so it should hold the shop's name by the time that reply
	 * arrives.
	 */
	String shopName;
	AnnounceHomeRefreshTask refreshTask = new AnnounceHomeRefreshTask(this);

	BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast can come after the fragment has left its activity; the views are then
			// left untouched.
			if (getActivity() == null) {
				return;
			}
			pullListView.onRefreshComplete();
			emptyView.setLoading(false);
			if (intent.getBooleanExtra("succeed", false)) {
				adapter.syncCurrentIndex();
			} else {
				// Without a connection the handler gets 8193, and otherwise 8194, so a failed load
				// is told apart from being offline.
				handler.sendEmptyMessage(NetWorkHelper.IsHaveInternet(getActivity()) ? 8194 : 8193);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_announce_home, container, false);
		// dialog is static, so each new view replaces the one the handler dismisses.
		dialog = new ProgressDialog(getActivity());
		pullListView = (PullToRefreshListView) view.findViewById(R.id.announce_list);
		pullListView.setOnRefreshListener(new AnnounceHomeRefreshListener(this));
		emptyView = (EmptyView) view.findViewById(R.id.announce_empty);
		emptyView.setEmptyInfo(R.drawable.announce_empty, R.string.announce_empty);
		emptyView.setEmptyAction(R.string.announce_retry, new AnnounceHomeRetryClickListener(this));
		pullListView.setEmptyView(emptyView);
		adapter = new AnnounceHomeAdapter(this);
		pullListView.setAdapter(adapter);
		// the shop rows look their shop up there
		ShopsHelper.get(getActivity());
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,
				new IntentFilter("announces_updated"));
		// An empty helper list means nothing has loaded yet, so a request goes out. Otherwise the
		// held list is shown at once and the adapter scrolls to the current row.
		if (AnnouncesHelper.get().getAnnounces().isEmpty()) {
			loadData();
		} else {
			emptyView.setLoading(false);
			adapter.syncCurrentIndex();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This posts refreshTask only once, 60000 ms (one minute) after each resume; onPause
		// removes it so it does not run while paused.
		handler.postDelayed(refreshTask, 60000L);
	}

	@Override
	public void onPause() {
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	void loadData() {
		AnnouncesHelper.get().updateData(getActivity());
	}

	/** 0 shows the view, 1 hides it. */
	void toggleView(View view, int hide) {
		// Any value other than 0 hides the view, so 2 hides it too.
		view.setVisibility(hide == 0 ? View.VISIBLE : View.GONE);
	}

	/** Asks the server for the tags of a shop (2) and shows them under shopName. */
	void getAllTag(int type, String key) {
		Map params = new HashMap();
		params.put("type", type);
		params.put("key", key);
		// type and key go into the query string. If the activity is gone or errno is not 0, the
		// reply shows nothing.
		Networking.get().makeRequst(Request.Method.GET,
				Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/Tag/getAllTag", params),
				new SimpleResponseListener() {
					@Override
					public void onSucceed(JSONObject result) {
						if (getActivity() == null || result.optInt("errno") != 0) {
							return;
						}
						List tags = Tag.fromJSON(result.optJSONArray("data"));
						String names = "";
						for (int i = 0; i < tags.size(); i++) {
							// Names are joined with "、" and nothing goes before the first: tags A,
							// B and C give "A、B、C", and an empty list gives an empty message.
							names += (i == 0 ? "" : "、") + ((Tag) tags.get(i)).tag_name;
						}
						CommonAlertDialog tagDialog = new CommonAlertDialog(getActivity());
						tagDialog.setCustomTitle(shopName);
						tagDialog.setMessage(names, 0, 0);
						tagDialog.setPositiveButton(getString(R.string.ok), null);
						tagDialog.show();
					}
				}, null);
	}
}
