/*
 * A goods list built in code as a bare ListView over goodsList. onCreateView creates the adapter
 * and click listener, registers the "user_login" receiver, schedules refreshTask and loads the
 * first 40 goods. onDestroyView undoes the receiver and the task, so each view creation registers
 * exactly once. loadGoods replaces the held goods with a single page from the server.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.network.GoodsListRequest;
import com.renritor.yqq.network.Networking;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain goods list that reloads when a user logs in ("user_login"); a goods opens its shop's own page. The
 * rows are redrawn every minute.
 */
public class GoodsListFragment extends BaseFragment {

	static final String URL = "http://api.example/index.php/Mobile/Goods/getGoodsList";

	List goodsList = new ArrayList();
	GoodsListAdapter adapter;
	Handler handler = new Handler();
	GoodsListReceiver2 receiver = new GoodsListReceiver2(this);
	/**
	 * The task is posted on handler and removed in onDestroyView.
	 */
	GoodsListRefreshTask refreshTask = new GoodsListRefreshTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new GoodsListAdapter(getActivity(), goodsList, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GoodsListItemClickListener2(this));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("user_login"));
		// The first run comes 60000 ms after the view is created.
		handler.postDelayed(refreshTask, 60000L);
		// offset 0 with count 40 asks for page 1 with limit 40.
		loadGoods(0, 40);
		return listView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacks(refreshTask);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}

	/** Loads count goods from offset (a multiple of count) in place of the held ones. */
	void loadGoods(int offset, int count) {
		// page = offset / count + 1; for example, offset 80 and count 40 give page 3. A count of 0
		// throws ArithmeticException.
		Networking.get().makeRequst(new GoodsListRequest(URL + "?page=" + (offset / count + 1) + "&limit=" + count,
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						// A successful reply replaces the whole list; the error listener does
						// nothing, so on failure the rows stay as they were.
						goodsList.clear();
						goodsList.addAll((List) response);
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}));
	}
}
