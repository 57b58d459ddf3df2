/*
 * Shows one kind of the user's group-buy orders in a list that can be pulled from both ends and
 * ends in a loading footer. dataLoader does the fetching and handler is created alongside it for
 * the results. refresh and loadMore differ only in the two flags they pass to loadData.
 * onFinishLoadData ends the pull indicator, and showEmptyView fills an empty view with the
 * no-orders picture and text.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.QiangQiangOrderAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group-buy orders of one kind (argument "type"), paged by dataLoader, refreshed by
 * pulling down.
 */
public class MyQiangQiangOrderFragment extends BaseFragment {

	int type;
	List orders = new ArrayList();
	PullToRefreshListView listView;
	EmptyView loadingView;
	View footerView;
	View footerLabel;
	QiangQiangOrderAdapter adapter;
	MyQiangQiangOrderLoader dataLoader;
	MyQiangQiangOrderHandler handler;

	/**
	 * This is where the "type" argument gets set. onCreateView reads the arguments without a null
	 * check, so the fragment has to be created through this method.
	 */
	public static MyQiangQiangOrderFragment newInstance(int type) {
		MyQiangQiangOrderFragment fragment = new MyQiangQiangOrderFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Throws if the fragment has no arguments, and reads 0 if "type" is missing.
		type = getArguments().getInt("type");
		dataLoader = new MyQiangQiangOrderLoader(this);
		handler = new MyQiangQiangOrderHandler(this);
		View view = inflater.inflate(R.layout.fragment_my_qiang_qiang_order, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.order_list);
		loadingView = (EmptyView) view.findViewById(R.id.empty_view);
		// Starts in the loading state, because refresh() is called at the end of this method.
		loadingView.setLoading(true);
		listView.setEmptyView(loadingView);
		// BOTH lets a pull from the top or from the bottom reach the one refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyQiangQiangOrderRefreshListener(this));
		listView.setOnScrollListener(new MyQiangQiangOrderScrollListener(this));
		footerView = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerLabel = footerView.findViewById(R.id.footer_text);
		((ListView) listView.getRefreshableView()).addFooterView(footerView);
		adapter = new QiangQiangOrderAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
		refresh();
		return view;
	}

	void refresh() {
		// refresh and loadMore pass opposite flag pairs to the same loader.
		dataLoader.loadData(true, false);
	}

	void loadMore() {
		dataLoader.loadData(false, true);
	}

	void onFinishLoadData() {
		listView.onRefreshComplete();
	}

	void showEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.empty_image, "还没有订单");
	}
}
