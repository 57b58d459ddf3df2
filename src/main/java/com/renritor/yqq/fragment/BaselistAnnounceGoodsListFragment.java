package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The goods of an announcement in three picture modes (0 list, 1 big pictures, 2 grid), loaded
 * page by page by goodsLoader and redrawn every 30 s. Subclasses give the address and params.
 */
public abstract class BaselistAnnounceGoodsListFragment extends BaseFragment {

	static int clickId;
	static Random random = new Random();

	List mGoods = new ArrayList();
	Activity mActivity;
	EmptyView mEmptyView;
	PullToRefreshListView mList;
	PullToRefreshListView bigerList;
	PullToRefreshListView gridList;
	GoodsListAdapter listAdapter;
	GoodsListAdapter bigerAdapter;
	GridAdapter gridAdapter;
	AnnounceGoodsLoader goodsLoader;
	Handler mHandler;
	AnnounceGoodsReceiver receiver;
	AnnounceGoodsRefreshTask refreshTask;
	String source = "announce";
	long lastLoadTime;
	boolean hasMoreData = true;
	boolean isScrolling;
	int firstVisibleItem;
	int model;
	View footerView;
	View footerTextView;
	View loadMoreView;
	View loadMoreTextView;

	protected abstract Map getParams(Map map);

	protected abstract String getRequstUrl();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mHandler = new AnnounceGoodsHandler(this);
		goodsLoader = new AnnounceGoodsLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		bigerList = (PullToRefreshListView) view.findViewById(R.id.biger_goods_list);
		gridList = (PullToRefreshListView) view.findViewById(R.id.grid_goods_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mEmptyView.setEmptyAction(R.string.retry, new AnnounceGoodsRetryListener(this));
		footerView = inflater.inflate(R.layout.announce_goods_footer, null);
		footerTextView = footerView.findViewById(R.id.announce_goods_footer_text);
		mList.getRefreshableView().addFooterView(footerView);
		listAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		bigerAdapter = new GoodsListAdapter(getActivity(), mGoods, true);
		gridAdapter = new GridAdapter(getActivity(), mGoods);
		gridAdapter.setOnGridItemClickListener(new AnnounceGoodsGridClickListener(this));
		mList.setOnItemClickListener(new AnnounceGoodsItemClickListener(this));
		bigerList.setOnItemClickListener(new AnnounceGoodsBigItemClickListener(this));
		mList.setOnRefreshListener(new AnnounceGoodsPullRefreshListener(this));
		bigerList.setOnRefreshListener(new AnnounceGoodsPullRefreshListener2(this));
		gridList.setOnRefreshListener(new AnnounceGoodsSecondPullListener(this));
		PullToRefreshListView[] lists = { mList, bigerList, gridList };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
			lists[i].setOnScrollListener(new AnnounceGoodsScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new AnnounceGoodsTouchListener(this));
		}
		mList.setAdapter(listAdapter);
		bigerList.setAdapter(bigerAdapter);
		gridList.setAdapter(gridAdapter);
		applyModel(QApplication.getApp().getModel(), false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		receiver = new AnnounceGoodsReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_like_shops");
		filter.addAction("user_login");
		filter.addAction("change_collection");
		filter.addAction("model_change");
		filter.addAction("dislike_refresh");
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, filter);
		refreshTask = new AnnounceGoodsRefreshTask(this);
		mHandler.postDelayed(refreshTask, 30000L);
		mEmptyView.setLoading(true);
		loadData(true, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(refreshTask);
		if (receiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
		}
	}

	/** Shows the list of the picture mode; reload asks for the first page again. */
	void applyModel(int mode, boolean reload) {
		model = mode;
		PullToRefreshListView[] lists = { mList, bigerList, gridList };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == mode ? View.VISIBLE : View.GONE);
		}
		getDesplayList().setEmptyView(mEmptyView);
		if (reload) {
			loadData(true, true);
		}
	}

	/** The list shown now. */
	PullToRefreshListView getDesplayList() {
		return model == 1 ? bigerList : model == 2 ? gridList : mList;
	}

	void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.announce_empty, R.string.announce_goods_empty);
		getDesplayList().setEmptyView(emptyView);
	}

	void refresh() {
		loadData(true, false);
	}

	void loadMore() {
		loadData(false, false);
	}

	void loadData(boolean refresh, boolean showLoading) {
		if (showLoading && mGoods.size() == 0) {
			mEmptyView.setLoading(true);
		}
		if (refresh) {
			goodsLoader.refresh();
		} else {
			goodsLoader.loadMore();
		}
	}

	/** Drops disliked goods and redraws. */
	void updateGoodsData() {
		for (int i = mGoods.size() - 1; i >= 0; i--) {
			if (Account.get().isDislikeGoods(((Goods) mGoods.get(i)).id)) {
				mGoods.remove(i);
			}
		}
		notifyDataChanged();
	}

	void notifyDataChanged() {
		listAdapter.notifyDataSetChanged();
		bigerAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	void onFinishLoadData() {
		mList.onRefreshComplete();
		bigerList.onRefreshComplete();
		gridList.onRefreshComplete();
	}

	void onRefreshNoNewData() {
		((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index. */
	static void itemClickTo(List goods, int index, Activity activity, String source) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
