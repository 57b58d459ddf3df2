/*
 * Result of a Sina login: success shows the login status view; failure removes the Weibo
 * authorisation.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.sns.MyWeiboListener;

class SinaLoginListener implements MyWeiboListener {

	final LoginSelectListener listener;

	SinaLoginListener(LoginSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String arg0) {

		listener.fragment.loginStatusView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFail(int arg0) {

		listener.fragment.weiboWrapper.unAuthorize();
	}

}
