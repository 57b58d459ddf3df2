package com.renritor.yqq.fragment;

import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.WeiboWrapper;

/**
 * Weibo unbind listener: failure removes the Weibo authorisation; success does nothing.
 */
class WeiboUnbindListener implements MyWeiboListener {
	final SettingsFragment fragment;
	
	WeiboUnbindListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String result) {

	}

	@Override
	public void onFail(int errorcode) {
		WeiboWrapper.getInstance(fragment.context).unAuthorize();
	}
}
