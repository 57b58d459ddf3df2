package com.renritor.yqq.fragment;

import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * Tencent unbind listener: failure removes the Tencent authorisation; success does nothing.
 */
class TencentUnbindListener implements MyWeiboListener {
	final SettingsFragment fragment;
	
	TencentUnbindListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String result) {

	}

	@Override
	public void onFail(int errorcode) {
		TencentWrapper.get(fragment.context).unAuthorize();
	}
}
