package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the goods lists share: mGoods loaded page by page (loadPage), shown in the list of the
 * picture mode (0 list, 1 big pictures, 2 grid); a receiver and a refresher that live until
 * onDestroy.
 */
public abstract class BasePagedGoodsFragment extends BaseFragment {

	static Random random = new Random();

	List<Goods> mGoods = new ArrayList<Goods>();
	Activity mActivity;
	EmptyView mEmptyView;
	GoodsListAdapter mAdapter;
	GoodsListAdapter bigerAdapter;
	GridAdapter waterfallAdapter;
	PullToRefreshListView mList;
	PullToRefreshListView bigerList;
	PullToRefreshListView waterfallView;
	Handler mHandler;
	BroadcastReceiver receiver;
	Runnable refresher;
	boolean isScrolling;
	int refreshCount;
	int displayMode;

	/** Asks the loader for the first page (refresh) or the next one. */
	abstract void loadPage(boolean refresh);

	protected abstract Map getParams(Map map);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	/** Inflates the three lists and the empty view, with adapters on mGoods. */
	View inflateLists(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		bigerList = (PullToRefreshListView) view.findViewById(R.id.biger_goods_list);
		waterfallView = (PullToRefreshListView) view.findViewById(R.id.grid_goods_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		bigerAdapter = new GoodsListAdapter(getActivity(), mGoods, true);
		waterfallAdapter = new GridAdapter(getActivity(), mGoods);
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
		}
		return view;
	}

	PullToRefreshListView[] lists() {
		return new PullToRefreshListView[] { mList, bigerList, waterfallView };
	}

	void setAdapters() {
		mList.setAdapter(mAdapter);
		bigerList.setAdapter(bigerAdapter);
		waterfallView.setAdapter(waterfallAdapter);
	}

	/** Registers receiver for actions and posts refresher after delay ms. */
	void listen(BroadcastReceiver receiver, String[] actions, Runnable refresher, long delay) {
		if (this.receiver != null) {
			mHandler.removeCallbacks(this.refresher);
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(this.receiver);
		}
		this.receiver = receiver;
		IntentFilter filter = new IntentFilter();
		for (int i = 0; i < actions.length; i++) {
			filter.addAction(actions[i]);
		}
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, filter);
		this.refresher = refresher;
		mHandler.postDelayed(refresher, delay);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			mHandler.removeCallbacks(refresher);
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
		}
	}

	/** Shows the list of the picture mode. */
	void showList(int mode) {
		displayMode = mode;
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == mode ? View.VISIBLE : View.GONE);
		}
		getDesplayList().setEmptyView(mEmptyView);
	}

	/** The list shown now. */
	public PullToRefreshListView getDesplayList() {
		return displayMode == 1 ? bigerList : displayMode == 2 ? waterfallView : mList;
	}

	public ListView getListView() {
		return mList.getRefreshableView();
	}

	public ListView getBigerListView() {
		return bigerList.getRefreshableView();
	}

	public ListView getGridView() {
		return waterfallView.getRefreshableView();
	}

	public void refresh() {
		loadData(true, false);
	}

	public void loadMore() {
		loadData(false, false);
	}

	/** Loads the first page (refresh) or the next one; showLoading shows the empty view's spinner. */
	public void loadData(boolean refresh, boolean showLoading) {
		if (showLoading && mGoods.size() == 0) {
			mEmptyView.setLoading(true);
		}
		loadPage(refresh);
	}

	/** Redraws the rows (prices, collections, locks). */
	public void notifyDataChanged() {
		mAdapter.notifyDataSetChanged();
		bigerAdapter.notifyDataSetChanged();
		waterfallAdapter.notifyDataSetChanged();
	}

	void dropDislikedGoods() {
		dropDislikedGoods(mGoods);
	}

	/** Removes the goods the user dislikes from goods. */
	static void dropDislikedGoods(List goods) {
		for (int i = goods.size() - 1; i >= 0; i--) {
			if (Account.get().isDislikeGoods(((Goods) goods.get(i)).id)) {
				goods.remove(i);
			}
		}
	}

	/** Drops disliked goods and redraws. */
	public void updateDisplay() {
		dropDislikedGoods();
		notifyDataChanged();
	}

	protected void onFinishLoadData() {
		mList.onRefreshComplete();
		bigerList.onRefreshComplete();
		waterfallView.onRefreshComplete();
	}

	protected void onRefreshNoNewData() {
		if (getActivity() != null)
			((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index of goods; the other arguments are those the lists' listeners pass. */
	public static void itemClickTo(List goods, int index, Activity activity, String source, String id,
			int refreshCount, int type, Activity mActivity) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}

	public static void itemClickTo(List goods, int index, Activity activity, String source, String id,
			int refreshCount, int type, String filterName) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}

	public static void itemClickTo(List goods, int index, Activity activity, int tagId, int sortType,
			int refreshCount, int pageIndex, String filterName) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}

	static void itemClickTo(List goods, int index, Activity activity, String source) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
