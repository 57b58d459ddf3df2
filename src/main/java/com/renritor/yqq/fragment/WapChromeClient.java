/*
 * Watches page load progress. When progress reaches 100, it ends the pull-to-refresh on
 * refreshWebView and sends message 0 to the fragment's handler.
 */
package com.renritor.yqq.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WapChromeClient extends WebChromeClient{

	final SimpleWeiShangWapListFragment fragment;
	WapChromeClient(SimpleWeiShangWapListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(newProgress==100){
			fragment.refreshWebView.onRefreshComplete();
			fragment.handler.sendEmptyMessage(0);
		}
		super.onProgressChanged(view, newProgress);
	}
}
