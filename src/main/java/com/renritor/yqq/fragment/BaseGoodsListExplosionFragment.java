/*
 * Sets up a single-list view of a tag's goods. onCreate makes the handler and the
 * ExplosionGoodsLoader. onCreateView wires click, pull, scroll and touch listeners and a loading
 * footer on mList. onActivityCreated sets the adapter and passes listen a receiver, five event
 * names, a periodic refresher and 60000 ms (one minute), then starts the first load. loadPage
 * forwards a refresh or a next-page request to dataLoader.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.ui.EmptyView;

/**
 * A tag's best sellers in one list, loaded page by page by dataLoader, refreshed by pulling down,
 * paged by pulling up or scrolling near the end, and redrawn every minute.
 */
public abstract class BaseGoodsListExplosionFragment extends BasePagedGoodsFragment {

	static int clickToken;

	ExplosionGoodsLoader dataLoader;
	View loadMoreView;
	View loadMoreText;
	View footerHintView;
	View footerHintText;
	int firstVisibleItem;
	boolean hasMore = true;
	long lastLoadTime;
	int pageType;
	String clickSource;
	String clickTag;

	protected abstract String getTitle();

	protected abstract String getPVname();

	protected abstract void setEmptyView(EmptyView emptyView);

	protected abstract String getRequstUrl();

	protected abstract int getType();

	protected abstract int getTag_Id();

	protected abstract String getTag_Title();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new ExplosionLoadHandler(this);
		dataLoader = new ExplosionGoodsLoader(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLists(inflater, container);
		mEmptyView.setEmptyAction(R.string.retry, new ExplosionRetryClickListener(this));
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		loadMoreView = footer.findViewById(R.id.footer_layout);
		loadMoreText = footer.findViewById(R.id.footer_text);
		footerHintView = footer.findViewById(R.id.footer_divider);
		footerHintText = footer.findViewById(R.id.footer_progress);
		// Only the footer layout is hidden here; its text view keeps the visibility it was
		// inflated with.
		loadMoreView.setVisibility(View.GONE);
		mList.setOnItemClickListener(new ExplosionItemClickListener(this));
		mList.setOnRefreshListener(new ExplosionPullRefreshListener(this));
		mList.setOnScrollListener(new ExplosionScrollListener(this));
		mList.getRefreshableView().setOnTouchListener(new ExplosionNoopTouchListener(this));
		mList.getRefreshableView().addFooterView(footer, null, false);
		// one list only
		showList(0);
		clickSource = getPVname();
		// clickTag is the tag id as text, while pageType comes from getType, so the two can
		// differ.
		clickTag = getTag_Id() + "";
		pageType = getType();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList.setAdapter(mAdapter);
		listen(new ExplosionEventReceiver(this), new String[] { "change_greate", "user_login", "change_collection",
				"model_change", "dislike_refresh" }, new ExplosionPeriodicRefresher(this), 60000L);
		loadData(true, true);
	}

	public void refreshGoods() {
		refresh();
	}

	void loadPage(boolean refresh) {
		// Which request goes out depends only on the flag; dataLoader builds and sends it.
		if (refresh) {
			dataLoader.refresh();
		} else {
			dataLoader.loadMore();
		}
	}
}
