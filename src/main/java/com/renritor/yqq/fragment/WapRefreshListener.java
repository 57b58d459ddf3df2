/*
 * A pull-to-refresh reloads the WebView. Ending the refresh is left to WapChromeClient, which
 * calls onRefreshComplete when progress reaches 100.
 */
package com.renritor.yqq.fragment;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WapRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView>{

	final SimpleWeiShangWapListFragment fragment;
	WapRefreshListener(SimpleWeiShangWapListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(final PullToRefreshBase<WebView> refreshView) {
		((WebView)refreshView.getRefreshableView()).reload();
	}
}
