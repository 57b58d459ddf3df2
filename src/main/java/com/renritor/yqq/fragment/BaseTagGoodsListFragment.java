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
 * A tag's goods in three picture modes (0 list, 1 big pictures, 2 grid), loaded page by page by
 * mDataLoader from getRequstUrl() and redrawn every minute.
 */
public abstract class BaseTagGoodsListFragment extends BaseFragment {

	static int clickToken;
	static Random random = new Random();

	List<Goods> mGoods = new ArrayList<Goods>();
	Activity mActivity;
	EmptyView mEmptyView;
	TagGoodsDataLoader mDataLoader;
	GoodsListAdapter mAdapter;
	GoodsListAdapter bigerAdapter;
	GridAdapter gridAdapter;
	PullToRefreshListView mList;
	PullToRefreshListView bigerList;
	PullToRefreshListView waterfallView;
	Handler mHandler = new Handler();
	View footerView;
	View footerProgressView;
	View footerLayout;
	View footerDivider;
	boolean isScrolling;
	boolean hasMoreData = true;
	int totalCount = -1;
	int refreshCount;
	int tagId;
	int sortType;
	int pageIndex;
	int displayMode;
	BroadcastReceiver receiver;
	Runnable refresher;

	protected abstract String getRequstUrl();

	protected abstract Map getParams(Map map);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mDataLoader = new TagGoodsDataLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		bigerList = (PullToRefreshListView) view.findViewById(R.id.biger_goods_list);
		waterfallView = (PullToRefreshListView) view.findViewById(R.id.grid_goods_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mEmptyView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.no_new_goods);
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerLayout = footer.findViewById(R.id.footer_layout);
		footerDivider = footer.findViewById(R.id.footer_divider);
		footerLayout.setVisibility(View.GONE);
		footerDivider.setVisibility(View.GONE);
		mAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		bigerAdapter = new GoodsListAdapter(getActivity(), mGoods, true);
		gridAdapter = new GridAdapter(getActivity(), mGoods);
		gridAdapter.setOnGridItemClickListener(new TagGoodsGridItemClickListener(this));
		mList.setOnItemClickListener(new TagGoodsListItemClickListener(this));
		bigerList.setOnItemClickListener(new TagGoodsBigerListItemClickListener(this));
		mList.setOnRefreshListener(new TagGoodsListPullRefreshListener(this));
		bigerList.setOnRefreshListener(new TagGoodsBigerPullRefreshListener(this));
		waterfallView.setOnRefreshListener(new TagGoodsListRefreshListener(this));
		PullToRefreshListView[] lists = { mList, bigerList, waterfallView };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
			lists[i].setOnScrollListener(new TagGoodsScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new TagGoodsTouchListener(this));
		}
		changeModel(QApplication.getApp().getModel(), true);
		getDesplayList().getRefreshableView().addFooterView(footer, null, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList.setAdapter(mAdapter);
		bigerList.setAdapter(bigerAdapter);
		waterfallView.setAdapter(gridAdapter);
		receiver = new TagGoodsReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_greate");
		filter.addAction("user_login");
		filter.addAction("change_collection");
		filter.addAction("model_change");
		filter.addAction("dislike_refresh");
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, filter);
		refresher = new TagGoodsPeriodicRefresher(this);
		mHandler.postDelayed(refresher, 60000L);
		loadData(true, true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(refresher);
		if (receiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
		}
	}

	/** Shows the list of the picture mode. */
	public void changeModel(int model, boolean first) {
		displayMode = model;
		PullToRefreshListView[] lists = { mList, bigerList, waterfallView };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == model ? View.VISIBLE : View.GONE);
		}
		getDesplayList().setEmptyView(mEmptyView);
		if (!first) {
			notifyGoodsChanged();
		}
	}

	/** The list shown now. */
	public PullToRefreshListView getDesplayList() {
		return displayMode == 1 ? bigerList : displayMode == 2 ? waterfallView : mList;
	}

	public void refresh() {
		loadData(true, false);
	}

	public void loadMoreData() {
		loadData(false, false);
	}

	/** Loads the first page (refresh) or the next one; showLoading shows the empty view's spinner. */
	public void loadData(boolean refresh, boolean showLoading) {
		if (showLoading && mGoods.size() == 0) {
			mEmptyView.setLoading(true);
		}
		if (refresh) {
			mDataLoader.refresh();
		} else {
			mDataLoader.loadMore();
		}
	}

	/** Loads the list again from its first page. */
	public void reloadData() {
		mDataLoader.reset();
		loadData(true, true);
	}

	public void notifyGoodsChanged() {
		mAdapter.notifyDataSetChanged();
		bigerAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	/** Drops disliked goods and redraws. */
	public void updateGoodsList() {
		for (int i = mGoods.size() - 1; i >= 0; i--) {
			if (Account.get().isDislikeGoods(mGoods.get(i).id)) {
				mGoods.remove(i);
			}
		}
		notifyGoodsChanged();
	}

	public void updateEmptyState() {
		updateGoodsList();
	}

	protected void onFinishLoadData() {
		mList.onRefreshComplete();
		bigerList.onRefreshComplete();
		waterfallView.onRefreshComplete();
	}

	protected void onRefreshNoNewData() {
		((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index of goods. */
	public static void itemClickTo(List goods, int index, Activity activity, int tagId, int sortType,
			int refreshCount, int pageIndex, String filterName) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
