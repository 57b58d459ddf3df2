/*
 * Login button of the subscribe dialog. It opens LoginOrSignActivity and then dismisses the
 * fragment's loginDialog, which must be non-null by that point.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class SubscribeLoginClickListener implements DialogInterface.OnClickListener {

	final SubscribeChannlesFragment fragment;
	SubscribeLoginClickListener(SubscribeChannlesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginOrSignActivity.startActivity(fragment.getActivity());
		fragment.loginDialog.dismiss();
	}
}
