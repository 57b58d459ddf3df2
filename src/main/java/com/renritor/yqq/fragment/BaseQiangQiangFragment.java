/*
 * Lists group-buy goods of one kind, read from the "type" argument, in a single pull-to-refresh
 * list backed by mData and QiangQiangGroupAdapter. onCreateView builds the loader, handlers, views
 * and receiver, asks mLoader for the first page and sends message 0 to mHandler after 60000 ms.
 * onDestroyView unregisters the receiver and removes any pending message 0. refreshData and
 * loadMore both go through loadData to mLoader, and onFinishLoadData ends the list's pull state.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.QiangQiangGroupAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.QiangQiangGoods;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * A home page of group-buy ("qiangqiang") goods of one kind (argument "type": 1, 3 or 6), paged by
 * mLoader, refreshed by pulling down, redrawn once a minute for the countdowns.
 */
public class BaseQiangQiangFragment extends BaseFragment {

	int goodsType;
	List<QiangQiangGoods> mData = new ArrayList<QiangQiangGoods>();
	PullToRefreshListView pullListView;
	EmptyView emptyView;
	TextView descText;
	View footerView;
	View footerHintView;
	BaseAdapter adapter;
	QiangQiangDataLoader mLoader;
	QiangQiangHandler mHandler;
	QiangQiangMessageHandler messageHandler;
	QiangQiangReceiver receiver;
	boolean isScrolling;

	/**
	 * Stores the kind under "type"; onCreateView reads it back from getArguments(), so the
	 * fragment needs these arguments to build its view.
	 */
	public static BaseQiangQiangFragment newInstance(int type) {
		BaseQiangQiangFragment fragment = new BaseQiangQiangFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Bundle.getInt returns 0 when "type" is missing, so a bundle without the key yields kind
		// 0.
		goodsType = getArguments().getInt("type");
		// The loader and both handlers are made in onCreateView, so each rebuilt view gets new
		// ones.
		mLoader = new QiangQiangDataLoader(this);
		mHandler = new QiangQiangHandler(this);
		messageHandler = new QiangQiangMessageHandler(this);
		View view = inflater.inflate(R.layout.fragment_base_qiang_qiang, container, false);
		descText = (TextView) view.findViewById(R.id.qiang_desc_text);
		pullListView = (PullToRefreshListView) view.findViewById(R.id.qiang_list);
		emptyView = (EmptyView) view.findViewById(R.id.empty_view);
		emptyView.setEmptyAction(R.string.retry, new QiangQiangRetryClickListener(this));
		// The spinner shows until the first load ends. The empty view stands in for the list while
		// mData is empty.
		emptyView.setLoading(true);
		pullListView.setEmptyView(emptyView);
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(new QiangQiangRefreshListener(this));
		pullListView.setOnScrollListener(new QiangQiangScrollListener(this));
		footerView = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerHintView = footerView.findViewById(R.id.footer_text);
		((ListView) pullListView.getRefreshableView()).addFooterView(footerView);
		adapter = new QiangQiangGroupAdapter(getActivity(), mData);
		pullListView.setAdapter(adapter);
		receiver = new QiangQiangReceiver(this);
		// The receiver listens for "model_change" and "change_want". It is registered on each
		// onCreateView and unregistered in onDestroyView, so each view holds one registration.
		IntentFilter filter = new IntentFilter("model_change");
		filter.addAction("change_want");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		loadData(true, false);
		// onDestroyView removes message 0, so a pending message cannot reach mHandler after the
		// view is gone.
		mHandler.sendEmptyMessageDelayed(0, 60000);
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		mHandler.removeMessages(0);
		super.onDestroyView();
	}

	/**
	 * Both flags go to mLoader unchanged. refreshData passes (true, false) for the first page, and
	 * loadMore passes (false, true) for the next page.
	 */
	void loadData(boolean refresh, boolean loadMore) {
		mLoader.loadData(refresh, loadMore);
	}

	void refreshData() {
		loadData(true, false);
	}

	void loadMore() {
		loadData(false, true);
	}

	void onFinishLoadData() {
		pullListView.onRefreshComplete();
	}

	void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.empty_image, getString(R.string.no_more_goods));
	}

	void setErrorView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.empty_image, getString(R.string.no_internet));
	}

	/** The picture mode changed: draws the rows again. */
	void changeModel(int model, boolean refresh) {
		adapter.notifyDataSetChanged();
	}
}
