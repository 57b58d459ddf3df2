/*
 * Loads the goods that match one monitor key, or all keys when no "monitor_key" argument is given,
 * from the getKeyGoods endpoint and shows them in a pull-to-refresh list. onCreateView builds the
 * list around goodsList, starts the first load and posts refreshTask sixty seconds later on
 * handler. onDestroyView removes that post. load swaps the list's contents in place, and the
 * adapter holds that same list, so notifyDataSetChanged is enough for it to show the new goods.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.EmptyView;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods found for a monitor key (argument "monitor_key"; none: all the keys), redrawn every
 * minute; a tap opens the goods' detail.
 */
public class MonitorGoodsListFragment extends BaseFragment {

	Activity activity;
	PullToRefreshListView listView;
	List goodsList = new ArrayList();
	EmptyView loadingView;
	GoodsListAdapter adapter;
	Handler handler = new Handler();
	/**
	 * Created with the fragment, so onCreateView posts and onDestroyView removes the same Runnable
	 * object, which removeCallbacks needs in order to find it.
	 */
	MonitorGoodsListRefreshTask refreshTask = new MonitorGoodsListRefreshTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_monitor_goods_list, container, false);
		MonitorKey key = getArguments() == null ? null : (MonitorKey) getArguments().getParcelable("monitor_key");
		((TextView) view.findViewById(R.id.monitor_goods_title)).setText(key == null ? getString(R.string.monitor_all_keys)
				: getString(R.string.monitor_title_pattern, key.name));
		view.findViewById(R.id.monitor_goods_back).setOnClickListener(new MonitorGoodsListBackListener(this));
		listView = (PullToRefreshListView) view.findViewById(R.id.monitor_goods_list);
		loadingView = (EmptyView) view.findViewById(R.id.monitor_goods_empty);
		loadingView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.monitor_goods_none);
		listView.setEmptyView(loadingView);
		adapter = new GoodsListAdapter(activity, goodsList, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MonitorGoodsListItemClickListener(this));
		listView.setOnRefreshListener(new MonitorGoodsListRefreshListener(this));
		// An empty keyword asks for all keys, which matches the title chosen above.
		load(key == null ? "" : key.name);
		handler.postDelayed(refreshTask, 60000L);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removing the pending post keeps the task from running after the views it would touch are
		// gone.
		handler.removeCallbacks(refreshTask);
		super.onDestroyView();
	}

	void load(String keyword) {
		loadingView.setLoading(true);
		// The keyword is form-encoded into the query, so "red shoes" goes out as
		// keyword=red+shoes.
		Networking.get().makeRequst(Request.Method.GET, MonitorKeysHelper.URL + "getKeyGoods?keyword="
				+ URLEncoder.encode(keyword), new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				loadingView.setLoading(false);
				// Clearing and refilling, rather than assigning a new list, keeps goodsList the
				// same object the adapter was built with.
				goodsList.clear();
				goodsList.addAll(Goods.fromJsonArray(result.optJSONArray("data")));
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(QError error) {
				// On failure the previous goods stay on screen and only the loading state ends.
				loadingView.setLoading(false);
			}
		}, null);
	}
}
