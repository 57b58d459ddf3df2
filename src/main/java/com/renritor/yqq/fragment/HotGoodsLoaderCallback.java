/*
 * Feeds a DataLoader_HotGoods into BaseHotGoodsListFragment. A non-empty page is announced by a
 * local "has__goods" broadcast, replaces mGoods on refresh or is appended otherwise, and shows the
 * load-more row. Paging stops when a further page is empty or when mGoods reaches totalCount.
 * Parameters come from the fragment and the URL is fixed. The loading state ends once the loader
 * reports that no request is running.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_HotGoods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class HotGoodsLoaderCallback extends DataLoader_HotGoods {
    final BaseHotGoodsListFragment fragment;

    HotGoodsLoaderCallback(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    protected void onReceiveData(boolean refresh, boolean appended, List data) {

	if (data != null && data.size() != 0) {
	    // For a further page, arriving data means more may follow, and the footer and divider are
	    // hidden.
	    if (!refresh) {
		fragment.hasMoreData = true;
		if (fragment.footerView != null) {
		    fragment.footerView.setVisibility(View.GONE);
		    fragment.footerDivider.setVisibility(View.GONE);
		}
	    }

	    // The broadcast is sent on both refreshes and further pages, through the app-local
	    // broadcast manager.
	    LocalBroadcastManager.getInstance(fragment.mActivity)
		    .sendBroadcast(new Intent("has__goods"));
	   
	    if (refresh) {
		// The new-data hint appears only for a refresh whose data was not appended, and only while
		// the fragment has an activity.
		if (!appended && fragment.getActivity() != null) {
		    ((IShowHint) fragment.getActivity())
			    .showHint(fragment.getString(R.string.has_new_refresh));
		}
		// A refresh replaces the whole list, unlike GoodsLoaderCallback, which keeps old items
		// after the new ones.
		fragment.mGoods.clear();
		fragment.mGoods.addAll(0, (List<Goods>) data);
		fragment.hasMoreData = true;
	    } else
		fragment.mGoods.addAll((List<Goods>) data);

	    fragment.loadMoreView.setVisibility(View.VISIBLE);
	    fragment.loadMoreDivider.setVisibility(View.VISIBLE);

	} else {
	    // An empty refresh keeps the paging state; an empty further page hides the load-more row
	    // and ends paging.
	    if (!refresh) {
		fragment.hasMoreData = false;
		fragment.loadMoreView.setVisibility(View.GONE);
		fragment.loadMoreDivider.setVisibility(View.GONE);
	    }
	    // Adapters are notified so that items redraw even though mGoods is unchanged.
	    fragment.notifyAdapters();
	}

	// Reaching totalCount ends paging even after a full page; e.g. 40 goods with totalCount 40
	// hides the load-more row. Because the test is equality, 0 goods with totalCount 0 also hides
	// it.
	if (fragment.mGoods.size()==fragment.totalCount) {
	    fragment.hasMoreData = false;
	    fragment.loadMoreView.setVisibility(View.GONE);
	    fragment.loadMoreDivider.setVisibility(View.GONE);
	}

	fragment.refreshDisplayList();

	// As in onError, loading finishes only when no request remains running.
	if (!isLoading()) {
	    fragment.mEmptyView.setLoading(false);
	    fragment.onFinishLoadData();
	}
    }

    @Override
    protected void onError(boolean refresh, QError error) {
	Context mContext = fragment.getActivity();

	// Loading state is cleared on every error, not only when offline.
	if (!NetWorkHelper.IsHaveInternet(fragment.mActivity) && mContext != null)
	    ((IShowHint) mContext).showHint(mContext
		    .getString(R.string.no_network));
	if (!isLoading()) {
	    fragment.mEmptyView.setLoading(false);
	    fragment.onFinishLoadData();
	}
    }

    @Override
    protected void onNoNewData() {
	fragment.onRefreshNoNewData();
    }

    @Override
    protected void onNoMoreData() {
	Context mContext = fragment.getActivity();
	// The hint needs an activity; this callback does not call onFinishLoadData.
	if (mContext != null)
	    ((IShowHint) mContext)
		    .showHint(mContext.getString(R.string.no_more_data));
    }

    @Override
    protected Map getRequstParams(Map requstParams) {
	return fragment.getParams(requstParams);
    }

    @Override
    protected String getRequstUrl() {
	// The endpoint is fixed here rather than taken from the fragment.
	return "http://api.example/index.php/Mobile/Goods/getTaokeHotGoodsList";
    }

}
