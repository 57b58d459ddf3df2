/*
 * Shows a tag's goods in one of three lists, chosen by picture mode, over the mGoods list shared
 * by BasePagedGoodsFragment. onCreate makes a plain Handler and TagGoodsDataLoader. onCreateView
 * inflates the lists, hides the load-more footer and attaches the listeners. onActivityCreated
 * sets the adapters, registers the receiver, posts the refresher after 60000 ms and asks for the
 * first page. loadPage forwards to mDataLoader, and reloadData resets the loader before
 * refreshing.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;

/**
 * A tag's goods in three picture modes, loaded page by page by mDataLoader from getRequstUrl() and
 * redrawn every minute.
 */
public abstract class BaseTagGoodsListFragment extends BasePagedGoodsFragment {

	/**
	 * Static, so every instance of this class and of its subclasses shares one value.
	 */
	static int clickToken;

	TagGoodsDataLoader mDataLoader;
	View footerView;
	View footerProgressView;
	View footerLayout;
	View footerDivider;
	boolean hasMoreData = true;
	int totalCount = -1;
	int tagId;
	int sortType;
	int pageIndex;

	protected abstract String getRequstUrl();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before onActivityCreated, because listen posts the refresher on
		// it and onDestroy removes it.
		mHandler = new Handler();
		mDataLoader = new TagGoodsDataLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLists(inflater, container);
		mEmptyView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.no_new_goods);
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerLayout = footer.findViewById(R.id.footer_layout);
		footerDivider = footer.findViewById(R.id.footer_divider);
		footerLayout.setVisibility(View.GONE);
		footerDivider.setVisibility(View.GONE);
		waterfallAdapter.setOnGridItemClickListener(new TagGoodsGridItemClickListener(this));
		mList.setOnItemClickListener(new TagGoodsListItemClickListener(this));
		bigerList.setOnItemClickListener(new TagGoodsBigerListItemClickListener(this));
		mList.setOnRefreshListener(new TagGoodsListPullRefreshListener(this));
		bigerList.setOnRefreshListener(new TagGoodsBigerPullRefreshListener(this));
		waterfallView.setOnRefreshListener(new TagGoodsListRefreshListener(this));
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setOnScrollListener(new TagGoodsScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new TagGoodsTouchListener(this));
		}
		// This sets displayMode before the footer is added, so getDesplayList returns the list
		// shown now and only that list gets the footer. first=true skips the redraw.
		changeModel(QApplication.getApp().getModel(), true);
		getDesplayList().getRefreshableView().addFooterView(footer, null, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setAdapters();
		listen(new TagGoodsReceiver(this), new String[] { "change_greate", "user_login", "change_collection",
				"model_change", "dislike_refresh" }, new TagGoodsPeriodicRefresher(this), 60000L);
		// The empty view's spinner shows only while mGoods is empty.
		loadData(true, true);
	}

	/** Shows the list of the picture mode. */
	public void changeModel(int model, boolean first) {
		showList(model);
		if (!first) {
			notifyGoodsChanged();
		}
	}

	public void loadMoreData() {
		loadMore();
	}

	void loadPage(boolean refresh) {
		if (refresh) {
			mDataLoader.refresh();
		} else {
			mDataLoader.loadMore();
		}
	}

	/** Loads the list again from its first page. */
	public void reloadData() {
		// The loader is reset before the refresh request is made, so the request goes to the
		// loader in its reset state.
		mDataLoader.reset();
		loadData(true, true);
	}

	public void notifyGoodsChanged() {
		notifyDataChanged();
	}

	public void updateGoodsList() {
		updateDisplay();
	}

	public void updateEmptyState() {
		// Same as updateGoodsList: drops disliked goods and redraws all three adapters, without
		// changing the empty view's text.
		updateGoodsList();
	}
}
