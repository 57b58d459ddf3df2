/*
 * Lists WeChat sellers on BaseWeiShangListFragment. This subclass supplies the title, the request
 * address, the empty-view icon and text, and parameters passed through unchanged.
 */
package com.renritor.yqq.fragment;

import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

/**
 * The WeChat sellers (WsApp/getWeixinList).
 */
public class SimpleWeiShangListFragment extends BaseWeiShangListFragment {

	private WeiShangReceiver weishangReceiver = new WeiShangReceiver(this);

	@Override
	public void onDestroy() {
		// The receiver is unregistered from the LocalBroadcastManager that mActivity gives, before
		// the base class's own onDestroy runs.
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(weishangReceiver);
		super.onDestroy();
	}

	@Override
	protected String getTitle() {
		return "微商";
	}

	@Override
	protected String getRequstUrl() {
		return "http://api.example/index.php/Mobile/WsApp/getWeixinList";
	}

	@Override
	protected Map getParams(Map map) {
		return map;
	}

	@Override
	protected void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(com.renritor.yqq.R.drawable.avatar, "还没有微商");
	}
}
