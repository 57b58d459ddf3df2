/*
 * Shows hot goods in one of three lists, chosen by picture mode, over the mGoods list that
 * BasePagedGoodsFragment shares with all three adapters. onCreate makes the handler and
 * HotGoodsLoaderCallback. onCreateView inflates the lists and attaches the listeners.
 * onActivityCreated sets the adapters, registers the receiver, posts the refresher after 60000 ms
 * and asks for the first page, and loadPage hands that request on to mDataLoader.
 * refreshDisplayList drops disliked goods, passes each remaining goods to setGoodsTag and redraws
 * all three adapters.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Goods;

import java.util.Map;

/**
 * The hot goods list in three picture modes, loaded page by page by mDataLoader and redrawn every
 * minute. A screen marks each goods shown with setGoodsTag.
 */
public class BaseHotGoodsListFragment extends BasePagedGoodsFragment {

	/**
	 * Static, so every instance of this class and of its subclasses shares one value.
	 */
	static int clickId;

	protected String currentActivityName = "";
	HotGoodsLoaderCallback mDataLoader;
	View footerView;
	View footerDivider;
	View loadMoreView;
	View loadMoreDivider;
	boolean hasMoreData = true;
	int totalCount = -1;
	int tagId;
	String sourceType = "";
	String sourceId = "";

	/** Marks a goods shown by this list. */
	protected void setGoodsTag(Goods goods) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must run first, because it sets mActivity from getActivity(); before that
		// call mActivity is null and this line would throw.
		currentActivityName = mActivity.getClass().getSimpleName();
		// mHandler must exist before onActivityCreated, because listen posts the refresher on it
		// and removes callbacks from it.
		mHandler = new HotGoodsHandler(this);
		mDataLoader = new HotGoodsLoaderCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLists(inflater, container);
		mEmptyView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.no_more_data);
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		loadMoreView = footer.findViewById(R.id.footer_layout);
		loadMoreDivider = footer.findViewById(R.id.footer_divider);
		// The load-more footer starts hidden: its layout and its divider are both GONE until
		// something shows them.
		loadMoreView.setVisibility(View.GONE);
		loadMoreDivider.setVisibility(View.GONE);
		waterfallAdapter.setOnGridItemClickListener(new HotGridItemClickListener(this));
		mList.setOnItemClickListener(new HotGoodsItemClickListener(this));
		bigerList.setOnItemClickListener(new HotBigGoodsItemClickListener(this));
		mList.setOnRefreshListener(new HotGoodsPullListener(this));
		bigerList.setOnRefreshListener(new HotGoodsSilentRefreshListener(this));
		waterfallView.setOnRefreshListener(new HotGoodsRefreshListener(this));
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setOnScrollListener(new HotGoodsScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new ScrollDirectionTouchListener(this));
		}
		// This must run before the footer is added. It sets displayMode, which decides the list
		// getDesplayList returns, so only the list shown at creation gets the footer. first=true
		// skips the redraw.
		changeModel(QApplication.getApp().getModel(), true);
		getDesplayList().getRefreshableView().addFooterView(footer, null, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setAdapters();
		listen(new HotGoodsReceiver(this), new String[] { "change_greate", "user_login", "change_collection",
				"model_change", "dislike_refresh" }, new HotGoodsPeriodicRefresher(this), 60000L);
		// With showLoading=true, loadData turns on the empty view's spinner only while mGoods is
		// still empty, so a reload over existing goods shows no spinner.
		loadData(true, true);
	}

	/** Shows the list of the picture mode. */
	public void changeModel(int model, boolean first) {
		showList(model);
		if (!first) {
			notifyAdapters();
		}
	}

	protected Map getParams(Map map) {
		return map;
	}

	void loadPage(boolean refresh) {
		if (refresh) {
			mDataLoader.refresh();
		} else {
			mDataLoader.loadMore();
		}
	}

	public void notifyAdapters() {
		notifyDataChanged();
	}

	/** Drops disliked goods, marks the rest and redraws. */
	public void refreshDisplayList() {
		dropDislikedGoods();
		// This runs after the drop, so only goods still in mGoods are marked. With 5 goods and 2
		// disliked, setGoodsTag is called 3 times.
		for (int i = 0; i < mGoods.size(); i++) {
			setGoodsTag(mGoods.get(i));
		}
		notifyAdapters();
	}
}
