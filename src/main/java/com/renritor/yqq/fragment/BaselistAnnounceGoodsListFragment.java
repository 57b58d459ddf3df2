/*
 * Lists the goods of an announcement using the three list views inherited from
 * BasePagedGoodsFragment: mList, bigerList and waterfallView. onCreate makes the handler and the
 * AnnounceGoodsLoader, and onCreateView inflates the lists and gives each one its own click and
 * refresh listener. It also gives every list from lists() the same kinds of scroll and touch
 * listener, then shows the list for the saved picture mode. onActivityCreated subscribes to five
 * local broadcasts and a 30000 ms task through listen, then asks for the first page. loadPage
 * turns a refresh or next-page request into goodsLoader.refresh() or goodsLoader.loadMore().
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.ui.EmptyView;

/**
 * The goods of an announcement in three picture modes, loaded page by page by goodsLoader and
 * redrawn every 30 s. Subclasses give the address and params.
 */
public abstract class BaselistAnnounceGoodsListFragment extends BasePagedGoodsFragment {

	/**
	 * Static, so a single value is shared by every instance of this class and of its subclasses.
	 */
	static int clickId;

	AnnounceGoodsLoader goodsLoader;
	String source = "announce";
	long lastLoadTime;
	boolean hasMoreData = true;
	int firstVisibleItem;
	View footerView;
	View footerTextView;
	View loadMoreView;
	View loadMoreTextView;

	protected abstract String getRequstUrl();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mHandler is an inherited field, assigned here before any view exists.
		mHandler = new AnnounceGoodsHandler(this);
		goodsLoader = new AnnounceGoodsLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Called first, because every line below uses the views and adapters that the base class
		// inflates here.
		View view = inflateLists(inflater, container);
		mEmptyView.setEmptyAction(R.string.retry, new AnnounceGoodsRetryListener(this));
		footerView = inflater.inflate(R.layout.announce_goods_footer, null);
		footerTextView = footerView.findViewById(R.id.announce_goods_footer_text);
		mList.getRefreshableView().addFooterView(footerView);
		waterfallAdapter.setOnGridItemClickListener(new AnnounceGoodsGridClickListener(this));
		mList.setOnItemClickListener(new AnnounceGoodsItemClickListener(this));
		bigerList.setOnItemClickListener(new AnnounceGoodsBigItemClickListener(this));
		mList.setOnRefreshListener(new AnnounceGoodsPullRefreshListener(this));
		bigerList.setOnRefreshListener(new AnnounceGoodsPullRefreshListener2(this));
		waterfallView.setOnRefreshListener(new AnnounceGoodsSecondPullListener(this));
		// Each list gets a new scroll listener and a new touch listener of its own, but all of
		// them are bound to this fragment.
		PullToRefreshListView[] lists = lists();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setOnScrollListener(new AnnounceGoodsScrollListener(this));
			lists[i].getRefreshableView().setOnTouchListener(new AnnounceGoodsTouchListener(this));
		}
		setAdapters();
		// reload is false, so this only shows the list for the saved mode; the first load starts
		// in onActivityCreated.
		applyModel(QApplication.getApp().getModel(), false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The receiver reacts to these five actions, and AnnounceGoodsRefreshTask is registered
		// with a 30000 ms period.
		listen(new AnnounceGoodsReceiver(this), new String[] { "change_like_shops", "user_login", "change_collection",
				"model_change", "dislike_refresh" }, new AnnounceGoodsRefreshTask(this), 30000L);
		// The empty view shows as loading until the first page arrives.
		mEmptyView.setLoading(true);
		loadData(true, false);
	}

	/** Shows the list of the picture mode; reload asks for the first page again. */
	void applyModel(int mode, boolean reload) {
		showList(mode);
		if (reload) {
			// Unlike the first load in onActivityCreated, which passes (true, false), a mode
			// change passes both refresh and loadMore as true.
			loadData(true, true);
		}
	}

	void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.announce_empty, R.string.announce_goods_empty);
		// The empty view is attached to whichever list getDesplayList() returns at this moment.
		getDesplayList().setEmptyView(emptyView);
	}

	void loadPage(boolean refresh) {
		// true starts from the first page through goodsLoader.refresh(); false asks for the next
		// page through goodsLoader.loadMore().
		if (refresh) {
			goodsLoader.refresh();
		} else {
			goodsLoader.loadMore();
		}
	}

	/** Drops disliked goods and redraws. */
	void updateGoodsData() {
		updateDisplay();
	}
}
