package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Goods;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.DataBean;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.ClockDiag;

/**
 * A goods list in three picture modes, loaded page by page by mDataLoader, refreshed by pulling
 * down, paged by pulling up or scrolling near the end, and redrawn every minute. Subclasses give
 * the address, params, title and empty state.
 */
public abstract class BaseGoodsListFragment extends BasePagedGoodsFragment {

	DataLoader_Goods mDataLoader;
	View footerView;
	View footerDivider;
	ClockDiag clockDialog;
	int firstVisibleItems;
	boolean hasMoreData = true;
	long lastLoadTime;
	int tagId;
	String sourceType;
	String sourceId;

	protected abstract int getType();

	protected abstract String getRequstUrl();

	protected abstract String getTitle();

	protected abstract String getPVname();

	protected abstract int getTag_Id();

	protected abstract String getTag_Title();

	protected abstract void setEmptyView(EmptyView emptyView);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new GoodsListLoadHandler(this);
		mDataLoader = new GoodsLoaderCallback(this);
		// lists that give no address of their own list their shop's goods
		Bundle arguments = getArguments();
		if (arguments != null) {
			Parcelable shop = arguments.getParcelable("SimpleShopGoodsListFragment.User");
			if (shop instanceof DataBean) {
				mDataLoader.defaultParams.put("shop_id", ((DataBean) shop).id + "");
			}
		}
		tagId = getTag_Id();
		sourceType = getPVname();
		sourceId = getTag_Id() + "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLists(inflater, container);
		mEmptyView.setEmptyAction(R.string.retry, new RetryClickListener(this));
		waterfallAdapter.setOnGridItemClickListener(new GridGoodsItemClickListener2(this));
		mList.setOnItemClickListener(new GoodsListItemClickListener(this));
		bigerList.setOnItemClickListener(new BigGoodsListItemClickListener(this));
		mList.setOnRefreshListener(new GoodsListRefreshListener(this));
		bigerList.setOnRefreshListener(new GoodsListSilentRefreshListener(this));
		waterfallView.setOnRefreshListener(new GoodsListPullRefreshListener(this));
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setOnScrollListener(new GoodsListScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new GoodsListNoopTouchListener(this));
		}
		setDisplayView(QApplication.getApp().getModel());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setAdapters();
		listen(new GoodsListReceiver(this), new String[] { "change_like_shops", "user_login", "change_collection",
				"model_change", "dislike_refresh", "unlock_share_succeed" }, new GoodsListPeriodicRefresher(this), 60000L);
		mEmptyView.setLoading(true);
		loadData(true, false);
	}

	/** Shows the list of the picture mode. */
	public void setDisplayView(int mode) {
		showList(mode);
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			if (i != mode) {
				// a header shared by the lists goes to the one shown
				lists[i].getRefreshableView().removeAllViewsInLayout();
			}
		}
	}

	void loadPage(boolean refresh) {
		if (refresh) {
			mDataLoader.refresh();
		} else {
			mDataLoader.loadMore();
		}
	}

	/** Redraws the rows (prices, collections, locks). */
	public void refreshListData() {
		notifyDataChanged();
	}

	/** Drops disliked goods and redraws. */
	public void refreshDisplayList() {
		dropDislikedGoods();
		refreshListData();
	}
}
