/*
 * Sets up a goods list whose filter comes from the subclass's getConfigData, with its
 * FilterGoodsLoader made in onCreate before any view exists. onCreateView inflates the base
 * class's lists and wires click and refresh listeners on all three. It then shows the one for the
 * app's model and adds a loading footer to it. onActivityCreated sets the adapters and starts the
 * first load. loadPage sends dataLoader a refresh or a next-page request, and loadMore skips the
 * base call once hasMore is false.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.ClockDiag;

/**
 * A goods list filtered by getConfigData() (tag, channel, sort, price, type) in three picture
 * modes, loaded page by page by dataLoader. The goods of the locked page (pageType 113) open a
 * ClockDiag until the user shares.
 */
public abstract class BaseFilterGoodsListFragment extends BasePagedGoodsFragment {

	static int clickToken;

	FilterGoodsLoader dataLoader;
	View loadMoreView;
	View loadMoreText;
	View footerHintView;
	View footerHintText;
	ClockDiag clockDiag;
	boolean hasMore = true;
	int totalCount = -1;
	int pageType;
	String clickSource;
	String clickTag;

	protected abstract String getPVname();

	protected abstract void setEmptyView(EmptyView emptyView);

	protected abstract ConfigDataManager getConfigData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataLoader = new FilterGoodsLoader(this, getConfigData());
		if (getConfigData() != null) {
			// Without config data pageType stays 0, so clickTag becomes "0".
			pageType = getConfigData().getTag_id();
		}
		clickSource = getPVname();
		// clickTag is pageType as text, e.g. 113 gives "113".
		clickTag = pageType + "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLists(inflater, container);
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		loadMoreView = footer.findViewById(R.id.footer_layout);
		loadMoreText = footer.findViewById(R.id.footer_text);
		footerHintView = footer.findViewById(R.id.footer_divider);
		footerHintText = footer.findViewById(R.id.footer_progress);
		// Both footer parts start hidden.
		loadMoreView.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.GONE);
		waterfallAdapter.setOnGridItemClickListener(new GridGoodsItemClickListener(this));
		mList.setOnItemClickListener(new FilterGoodsItemClickListener(this));
		bigerList.setOnItemClickListener(new BigerFilterGoodsItemClickListener(this));
		mList.setOnRefreshListener(new FilterListRefreshListener(this));
		bigerList.setOnRefreshListener(new FilterPageRefreshListener(this));
		waterfallView.setOnRefreshListener(new FilterListCompleteRefreshListener(this));
		showList(QApplication.getApp().getModel());
		// The footer is added to whichever list showList has just made current, with no data and
		// not selectable.
		getDesplayList().getRefreshableView().addFooterView(footer, null, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setAdapters();
		updateData();
		// The empty view shows loading after the first request has been started.
		mEmptyView.setLoading(true);
	}

	/** Loads the first page again (after a filter changed). */
	public void updateData() {
		refresh();
	}

	void loadPage(boolean refresh) {
		if (refresh) {
			dataLoader.refresh();
		} else {
			dataLoader.loadMore();
		}
	}

	public void loadMore() {
		// With no more pages no request goes out, but onFinishLoadData still runs, so the
		// finishing steps happen just as after a load.
		if (hasMore) {
			super.loadMore();
		} else {
			onFinishLoadData();
		}
	}

	public void updateDisplay() {
		notifyDataChanged();
	}
}
