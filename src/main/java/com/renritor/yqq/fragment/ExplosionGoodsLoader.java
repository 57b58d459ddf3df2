/*
 * Adapts the DataLoader_ExplosionGoods callbacks to one BaseGoodsListExplosionFragment. Received
 * pages are written into the fragment's mGoods and paging flags, and errors and no-data events
 * become hints. The request URL and parameters come from the fragment. Both onReceiveData and
 * onError clear the loading state only once isLoading() reports false.
 */
package com.renritor.yqq.fragment;

import android.content.Context;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_ExplosionGoods;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class ExplosionGoodsLoader extends DataLoader_ExplosionGoods {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionGoodsLoader(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	protected void onReceiveData(boolean isRefresh, boolean isCache, List list) {
		// lastLoadTime is stamped on every delivery, even when the list is empty or cached.
		this.fragment.lastLoadTime = System.currentTimeMillis();
		this.fragment.refreshCount = this.fragment.dataLoader.getRefreshCount();
		if ((list == null) || (list.size() == 0)) {
			// An empty page while loading more marks the end, so hasMore goes false and the
			// load-more footer is hidden with View.GONE (8). An empty refresh leaves hasMore as it
			// was.
			if (!isRefresh) {
				this.fragment.hasMore = false;
				this.fragment.loadMoreView.setVisibility(8);
				this.fragment.loadMoreText.setVisibility(8);
			}
			// The empty view is only installed when no goods remain from earlier loads.
			if ((this.fragment.mGoods == null) || (this.fragment.mGoods.size() == 0))
				this.fragment.setEmptyView(this.fragment.mEmptyView);
		} else {
			// A refresh replaces the whole list. A load-more appends and also hides the footer
			// hint when one exists.
			if (isRefresh) {
				this.fragment.mGoods.clear();
				this.fragment.mGoods.addAll(list);
				this.fragment.hasMore = true;
			} else {
				this.fragment.mGoods.addAll(list);
				this.fragment.hasMore = true;
				if (this.fragment.footerHintView != null) {
					this.fragment.footerHintView.setVisibility(8);
					this.fragment.footerHintText.setVisibility(8);
				}
			}
		}
		// updateDisplay runs for empty and non-empty pages alike, before the loading state is
		// cleared.
		this.fragment.updateDisplay();

		if (!isLoading()) {
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.mEmptyView.hideAction(false);
			this.fragment.onFinishLoadData();
		}
	}

	/**
	 * A hint is given only when there is no connection; any error ends the loading state.
	 */
	protected void onError(boolean isRefresh, QError error) {
		Context context = this.fragment.getActivity();
		if (!NetWorkHelper.IsHaveInternet(this.fragment.mActivity)) {
			if (context != null) {
				((IShowHint) context).showHint(context.getString(R.string.net_error));
			}
		}
		if (!isLoading()) {
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.mEmptyView.hideAction(false);
			this.fragment.onFinishLoadData();
		}
	}

	/**
	 * The hint is the check string resource, then the count, then a fixed suffix; e.g. count 5
	 * puts 5 between the two.
	 */
	protected void onMoreGoods(int count) {
		((IShowHint) this.fragment.getActivity()).showHint(this.fragment.getString(R.string.check) + count + "\u4e2a\u65b0\u62a2\u8d2d~");
	}

	protected void onNewData() {
		((IShowHint) this.fragment.getActivity()).showHint(this.fragment.getString(R.string.good_refresh_success));
	}

	protected void onNoMoreData() {
		Context context = this.fragment.getActivity();
		if (context != null)
			((IShowHint) context).showHint(context.getString(R.string.no_more_good));
	}

	protected void onNoNewData() {
		this.fragment.onRefreshNoNewData();
	}

	protected String getRequstUrl() {
		return this.fragment.getRequstUrl();
	}

	protected Map getRequstParams(Map params) {
		return this.fragment.getParams(params);
	}
}
