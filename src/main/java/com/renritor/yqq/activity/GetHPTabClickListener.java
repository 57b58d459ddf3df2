/*
 * Tab handler for GetHPActivity. Tab 0 hides the content layout and loads activity.url in the
 * refreshable web view. Tab 2 hides the web view and loads its content with loadTab(2). Tab 1 does
 * nothing.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.ui.GetHPView;

class GetHPTabClickListener implements GetHPView.OnTabClickListener {
	
	final GetHPActivity activity;
	
	GetHPTabClickListener(GetHPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTab0Click(View v) {
		activity.contentLayout.setVisibility(View.GONE);
		activity.refreshWebView.setVisibility(View.VISIBLE);
		activity.refreshWebView.getRefreshableView().setVisibility(View.VISIBLE);
		activity.refreshWebView.getRefreshableView().loadUrl(activity.url);
	}

	@Override
	public void onTab1Click(View v) {
		
	}

	@Override
	public void onTab2Click(View v) {
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.refreshWebView.setVisibility(View.GONE);
		activity.loadTab(2);
	}

}
