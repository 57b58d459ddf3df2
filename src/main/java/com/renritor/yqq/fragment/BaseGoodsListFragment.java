package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import com.renritor.yqq.app.DataLoader_Goods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.DataBean;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.ClockDiag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A goods list in three picture modes (0 list, 1 big pictures, 2 grid), loaded page by page by
 * mDataLoader, refreshed by pulling down, paged by pulling up or scrolling near the end, and
 * redrawn every minute. Subclasses give the address, params, title and empty state.
 */
public abstract class BaseGoodsListFragment extends BaseFragment {

	List<Goods> mGoods = new ArrayList<Goods>();
	Activity mActivity;
	EmptyView mEmptyView;
	DataLoader_Goods mDataLoader;
	GoodsListAdapter mAdapter;
	GoodsListAdapter bigerAdapter;
	GridAdapter waterfallAdapter;
	PullToRefreshListView mList;
	PullToRefreshListView bigerList;
	PullToRefreshListView waterfallList;
	Handler mHandler;
	View footerView;
	View footerDivider;
	ClockDiag clockDialog;
	boolean isScrolling;
	int firstVisibleItems;
	boolean hasMoreData = true;
	long lastLoadTime;
	int refreshCount;
	int tagId;
	String sourceType;
	String sourceId;
	int displayMode;
	BroadcastReceiver receiver;
	Runnable refresher;

	protected abstract int getType();

	protected abstract Map getParams(Map map);

	protected abstract String getRequstUrl();

	protected abstract String getTitle();

	protected abstract String getPVname();

	protected abstract int getTag_Id();

	protected abstract String getTag_Title();

	protected abstract void setEmptyView(EmptyView emptyView);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mHandler = new GoodsListLoadHandler(this);
		mDataLoader = new GoodsLoaderCallback(this);
		// lists that give no address of their own list their shop's or keyword's goods
		Bundle arguments = getArguments();
		if (arguments != null) {
			Parcelable shop = arguments.getParcelable("SimpleShopGoodsListFragment.User");
			Parcelable key = arguments.getParcelable("monitory_key");
			if (shop instanceof DataBean) {
				mDataLoader.defaultParams.put("shop_id", ((DataBean) shop).id + "");
			}
			if (key instanceof MonitorKey) {
				mDataLoader.defaultParams.put("key_id", ((MonitorKey) key).id + "");
				mDataLoader.defaultParams.put("keyword", ((MonitorKey) key).name);
			}
		}
		tagId = getTag_Id();
		sourceType = getPVname();
		sourceId = getTag_Id() + "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		bigerList = (PullToRefreshListView) view.findViewById(R.id.biger_goods_list);
		waterfallList = (PullToRefreshListView) view.findViewById(R.id.grid_goods_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mEmptyView.setEmptyAction(R.string.retry, new RetryClickListener(this));
		mAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		bigerAdapter = new GoodsListAdapter(getActivity(), mGoods, true);
		waterfallAdapter = new GridAdapter(getActivity(), mGoods);
		waterfallAdapter.setOnGridItemClickListener(new GridGoodsItemClickListener2(this));
		mList.setOnItemClickListener(new GoodsListItemClickListener(this));
		bigerList.setOnItemClickListener(new BigGoodsListItemClickListener(this));
		mList.setOnRefreshListener(new GoodsListRefreshListener(this));
		bigerList.setOnRefreshListener(new GoodsListSilentRefreshListener(this));
		waterfallList.setOnRefreshListener(new GoodsListPullRefreshListener(this));
		PullToRefreshListView[] lists = { mList, bigerList, waterfallList };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
			lists[i].setOnScrollListener(new GoodsListScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new GoodsListNoopTouchListener(this));
		}
		setDisplayView(QApplication.getApp().getModel());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList.setAdapter(mAdapter);
		bigerList.setAdapter(bigerAdapter);
		waterfallList.setAdapter(waterfallAdapter);
		receiver = new GoodsListReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_like_shops");
		filter.addAction("user_login");
		filter.addAction("change_collection");
		filter.addAction("model_change");
		filter.addAction("dislike_refresh");
		filter.addAction("unlock_share_succeed");
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, filter);
		refresher = new GoodsListPeriodicRefresher(this);
		mHandler.postDelayed(refresher, 60000L);
		mEmptyView.setLoading(true);
		loadData(true, false);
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
	public void setDisplayView(int mode) {
		displayMode = mode;
		PullToRefreshListView[] lists = { mList, bigerList, waterfallList };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == mode ? View.VISIBLE : View.GONE);
			if (i != mode) {
				// a header shared by the lists goes to the one shown
				lists[i].getRefreshableView().removeAllViewsInLayout();
			}
		}
		getDesplayList().setEmptyView(mEmptyView);
	}

	/** The list shown now. */
	public PullToRefreshListView getDesplayList() {
		return displayMode == 1 ? bigerList : displayMode == 2 ? waterfallList : mList;
	}

	public ListView getListView() {
		return mList.getRefreshableView();
	}

	public ListView getBigerListView() {
		return bigerList.getRefreshableView();
	}

	public ListView getGridView() {
		return waterfallList.getRefreshableView();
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
		if (refresh) {
			mDataLoader.refresh();
		} else {
			mDataLoader.loadMore();
		}
	}

	/** Redraws the rows (prices, collections, locks). */
	public void refreshListData() {
		mAdapter.notifyDataSetChanged();
		bigerAdapter.notifyDataSetChanged();
		waterfallAdapter.notifyDataSetChanged();
	}

	/** Drops disliked goods and redraws. */
	public void refreshDisplayList() {
		for (int i = mGoods.size() - 1; i >= 0; i--) {
			if (Account.get().isDislikeGoods(mGoods.get(i).id)) {
				mGoods.remove(i);
			}
		}
		refreshListData();
	}

	protected void onFinishLoadData() {
		mList.onRefreshComplete();
		bigerList.onRefreshComplete();
		waterfallList.onRefreshComplete();
	}

	protected void onRefreshNoNewData() {
		((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index of goods. */
	public static void itemClickTo(List goods, int index, Activity activity, String sourceType, String sourceId,
			int refreshCount, int tagId, Activity mActivity) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
