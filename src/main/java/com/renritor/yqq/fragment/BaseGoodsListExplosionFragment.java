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
 * A tag's best sellers in one list, loaded page by page by dataLoader, refreshed by pulling down,
 * paged by pulling up or scrolling near the end, and redrawn every minute.
 */
public abstract class BaseGoodsListExplosionFragment extends BaseFragment {

	static int clickToken;
	static Random random = new Random();

	List mGoods = new ArrayList();
	Activity mActivity;
	EmptyView mEmptyView;
	ExplosionGoodsLoader dataLoader;
	GoodsListAdapter mAdapter;
	PullToRefreshListView mList;
	Handler mHandler;
	View loadMoreView;
	View loadMoreText;
	View footerHintView;
	View footerHintText;
	boolean isScrolling;
	int firstVisibleItem;
	boolean hasMore = true;
	long lastLoadTime;
	int refreshCount;
	int pageType;
	String clickSource;
	String clickTag;
	BroadcastReceiver eventReceiver;
	Runnable refresher;

	protected abstract String getTitle();

	protected abstract String getPVname();

	protected abstract void setEmptyView(EmptyView emptyView);

	protected abstract String getRequstUrl();

	protected abstract Map getParams(Map map);

	protected abstract int getType();

	protected abstract int getTag_Id();

	protected abstract String getTag_Title();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mHandler = new ExplosionLoadHandler(this);
		dataLoader = new ExplosionGoodsLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		view.findViewById(R.id.biger_goods_list).setVisibility(View.GONE);
		view.findViewById(R.id.grid_goods_list).setVisibility(View.GONE);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mEmptyView.setEmptyAction(R.string.retry, new ExplosionRetryClickListener(this));
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		loadMoreView = footer.findViewById(R.id.footer_layout);
		loadMoreText = footer.findViewById(R.id.footer_text);
		footerHintView = footer.findViewById(R.id.footer_divider);
		footerHintText = footer.findViewById(R.id.footer_progress);
		loadMoreView.setVisibility(View.GONE);
		mAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		mList.setOnItemClickListener(new ExplosionItemClickListener(this));
		mList.setOnRefreshListener(new ExplosionPullRefreshListener(this));
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnScrollListener(new ExplosionScrollListener(this));
		mList.getRefreshableView().setOnTouchListener(new ExplosionNoopTouchListener(this));
		mList.getRefreshableView().addFooterView(footer, null, false);
		mList.setEmptyView(mEmptyView);
		clickSource = getPVname();
		clickTag = getTag_Id() + "";
		pageType = getType();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList.setAdapter(mAdapter);
		eventReceiver = new ExplosionEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_greate");
		filter.addAction("user_login");
		filter.addAction("change_collection");
		filter.addAction("model_change");
		filter.addAction("dislike_refresh");
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(eventReceiver, filter);
		refresher = new ExplosionPeriodicRefresher(this);
		mHandler.postDelayed(refresher, 60000L);
		loadData(true, true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(refresher);
		if (eventReceiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(eventReceiver);
		}
	}

	public PullToRefreshListView getDesplayList() {
		return mList;
	}

	public ListView getListView() {
		return mList.getRefreshableView();
	}

	public void refreshGoods() {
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
			dataLoader.refresh();
		} else {
			dataLoader.loadMore();
		}
	}

	public void notifyDataChanged() {
		mAdapter.notifyDataSetChanged();
	}

	/** Drops disliked goods and redraws. */
	public void updateDisplay() {
		for (int i = mGoods.size() - 1; i >= 0; i--) {
			if (Account.get().isDislikeGoods(((Goods) mGoods.get(i)).id)) {
				mGoods.remove(i);
			}
		}
		notifyDataChanged();
	}

	protected void onFinishLoadData() {
		mList.onRefreshComplete();
	}

	protected void onRefreshNoNewData() {
		((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index of goods. */
	public static void itemClickTo(List goods, int index, Activity activity, String clickSource, String clickTag,
			int refreshCount, int pageType, Activity mActivity) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
