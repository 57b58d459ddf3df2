/*
 * Connects a DataLoader_Goods to BaseGoodsListFragment. The loader asks it for the request URL and
 * parameters, and reports pages, errors and end-of-data back through these callbacks. Received
 * pages are merged into mGoods, hasMoreData and the footer are updated, and the list is redrawn.
 * Once the loader reports that it is no longer loading, the empty view's spinner stops and
 * onFinishLoadData runs, on both success and error.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Goods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class GoodsLoaderCallback extends DataLoader_Goods {
    final BaseGoodsListFragment fragment;

    GoodsLoaderCallback(final BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    protected void onReceiveData(boolean refresh, boolean appended, List data) {

	// Load time and the loader's refresh count are recorded even when the page is empty.
	fragment.lastLoadTime = System.currentTimeMillis();
	fragment.refreshCount = fragment.mDataLoader.getRefreshCount();
	if (data != null && data.size() != 0) {

	    if (refresh) {
		((List<Goods>) data).addAll(fragment.mGoods);
		fragment.mGoods.clear();
		fragment.mGoods.addAll((List<Goods>) data);
		fragment.hasMoreData = true;
	    } else {

		// A further page is appended at the end, and the footer with its divider is hidden.
		fragment.mGoods.addAll((List<Goods>) data);
		fragment.hasMoreData = true;
		
		if (fragment.footerView != null) {
		    fragment.footerView.setVisibility(View.GONE);
		    fragment.footerDivider.setVisibility(View.GONE);
		}
	    }
	} else {
	    // Only an empty further page ends paging; an empty refresh leaves hasMoreData as it was.
	    if (!refresh) {
		fragment.hasMoreData = false;
	    }
	  
	    // The empty view is set only when no goods are loaded at all.
	    if (fragment.mGoods == null || fragment.mGoods.size() == 0) {
		fragment.setEmptyView(fragment.mEmptyView);
	    }
	}
	fragment.refreshDisplayList();

	// The loader may still have requests running, so the loading state ends only after the last
	// one finishes.
	if (!isLoading()) {
	    fragment.mEmptyView.setLoading(false);
	    fragment.mEmptyView.hideAction(false);
	    fragment.onFinishLoadData();
	}
    }

    @Override
    protected void onError(boolean refresh, QError error) {
	Context mContext = fragment.getActivity();
	// Only a missing network shows a hint. Every error ends the loading state.
	if (!NetWorkHelper.IsHaveInternet(fragment.mActivity)) {
	    if (mContext != null)
		((IShowHint) mContext).showHint(mContext
			.getString(R.string.no_network));
	}
	if (!isLoading()) {
	    fragment.mEmptyView.setLoading(false);
	    fragment.mEmptyView.hideAction(false);
	    fragment.onFinishLoadData();
	}
    }

    @Override
    protected void onMoreGoods(int add_num) {
	Context mContext = fragment.getActivity();
	if (mContext != null)
	    ((IShowHint) mContext).showHint(mContext
		.getString(R.string.has_more_goods)
		+ add_num
		+ "个新抢购~");
    }

    @Override
    protected void onNoNewData() {
	fragment.onRefreshNoNewData();
    }

    @Override
    protected void onNewData() {
	((IShowHint) fragment.getActivity())
		.showHint(fragment.getString(R.string.has_new_refresh));
    }

    @Override
    protected void onNoMoreData() {
	Context mContext = fragment.getActivity();
	// No hint is shown when getTag_Id returns 66, but onFinishLoadData runs in every case.
	if (mContext != null && fragment.getTag_Id() != 66)
	    ((IShowHint) mContext)
		    .showHint(mContext.getString(R.string.no_more_data));
	fragment.onFinishLoadData();
    }

    @Override
    protected String getRequstUrl() {
	// The URL and parameters come from the fragment, so each subclass decides what is requested.
	return fragment.getRequstUrl();
    }

    @Override
    protected Map getRequstParams(Map requstParams) {
	return fragment.getParams(requstParams);
    }

}
