/*
 * Connects DataLoader_Goods_v1 to a BaseFilterGoodsListFragment, which also supplies the config
 * and request parameters. Each received page updates mGoods, the paging flag and the load-more
 * footer, and a non-empty page also sends a local has__goods broadcast. An error shows a toast
 * only when offline, and loading ends once isLoading() is false.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.DataLoader_Goods_v1;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.List;
import java.util.Map;

class FilterGoodsLoader extends DataLoader_Goods_v1 {
	final BaseFilterGoodsListFragment fragment;

	FilterGoodsLoader(BaseFilterGoodsListFragment fragment, ConfigDataManager config) {
		super(config);
		this.fragment = fragment;
	}

	protected void onReceiveData(boolean isRefresh, boolean isCache, List list) {
		this.fragment.refreshCount = this.fragment.dataLoader.getRefreshCount();

		if ((list == null) || (list.size() == 0)) {
			// An empty load-more marks the end and hides the footer with View.GONE. The adapter is
			// still notified, so an installed empty view can appear.
			if (!isRefresh) {
				this.fragment.hasMore = false;
				this.fragment.loadMoreView.setVisibility(8);
				this.fragment.loadMoreText.setVisibility(8);
			}
			if ((this.fragment.mGoods == null) || (this.fragment.mGoods.size() == 0)) {
				this.fragment.setEmptyView(this.fragment.mEmptyView);
			}
			this.fragment.notifyDataChanged();
		} else {
			if (!isRefresh) {
				this.fragment.hasMore = true;
				if (this.fragment.footerHintView != null) {
					this.fragment.footerHintView.setVisibility(8);
					this.fragment.footerHintText.setVisibility(8);
				}
			}

			// The broadcast goes through LocalBroadcastManager, so only receivers in this app
			// process get it, and it is sent for refreshes and load-more pages alike.
			LocalBroadcastManager.getInstance(this.fragment.mActivity).sendBroadcast(new Intent("has__goods"));

			if (isRefresh) {
				this.fragment.mGoods.clear();
				// After clear(), inserting at 0 gives the same order as a plain addAll.
				this.fragment.mGoods.addAll(0, list);
				this.fragment.hasMore = true;
			} else {
				this.fragment.mGoods.addAll(list);
			}
			this.fragment.notifyDataChanged();
			// After any non-empty page the footer is shown with View.VISIBLE (0), and the
			// totalCount check below may hide it again.
			this.fragment.loadMoreView.setVisibility(0);
			this.fragment.loadMoreText.setVisibility(0);
		}

		// This check runs after both branches and overrides them. For example, with totalCount 40,
		// a page that brings mGoods to 40 sets hasMore false and hides the footer.
		if (this.fragment.mGoods.size() == this.fragment.totalCount) {
			this.fragment.hasMore = false;
			this.fragment.loadMoreView.setVisibility(8);
			this.fragment.loadMoreText.setVisibility(8);
		}

		this.fragment.updateDisplay();

		if (!isLoading()) {
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.onFinishLoadData();
		}
	}

	protected void onError(boolean isRefresh, QError error) {
		FragmentActivity activity = this.fragment.getActivity();
		// The toast needs both no connection and an attached activity; errors while online clear
		// the loading state without a message.
		if ((!NetWorkHelper.IsHaveInternet(this.fragment.mActivity)) && (activity != null)) {
			Toast.makeText(activity, "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", 0).show();
		}

		if (!isLoading()) {
			this.fragment.mEmptyView.setLoading(false);
			this.fragment.onFinishLoadData();
		}
	}

	protected void onNoNewData() {
		this.fragment.onRefreshNoNewData();
	}

	protected void onNoMoreData() {
		Context activity = this.fragment.getActivity();
		if (activity != null)
			((IShowHint) activity).showHint(activity.getString(R.string.no_more_good));
	}

	protected Map getRequstParams(Map params) {
		return this.fragment.getParams(params);
	}

	protected ConfigDataManager getConfig() {
		return this.fragment.getConfigData();
	}
}
