/*
 * Dialog button listener that keeps the SubscribeChannlesFragment passed at construction in a
 * final field.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class SubscribeCancelClickListener implements DialogInterface.OnClickListener {

	final SubscribeChannlesFragment fragment;
	SubscribeCancelClickListener(SubscribeChannlesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
