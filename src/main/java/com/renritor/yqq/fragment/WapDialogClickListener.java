/*
 * Dialog button handler whose type picks the message sent to the fragment's handler. Type 0 sends
 * what 1 with obj "toWeixinFinished", type 1 sends what 2 with no obj, and any other type sends
 * nothing. The dialog is dismissed in every case.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;
import android.os.Message;

class WapDialogClickListener implements DialogInterface.OnClickListener {

	final SimpleWeiShangWapListFragment fragment;
	final int type;
	WapDialogClickListener(SimpleWeiShangWapListFragment fragment,int type){
		this.fragment = fragment;
		this.type = type;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(type){
		case 0: {
			// 跳转到微信
			Message msg = new Message();
			msg.obj = "toWeixinFinished";
			msg.what = 1;
			fragment.handler.sendMessage(msg);
			break;
		}
		case 1: {
			// 跳转到详情页面
			Message msg = new Message();
			msg.what = 2;
			fragment.handler.sendMessage(msg);
			break;
		}
		}
		fragment.dialog.dismiss();
	}	
}
