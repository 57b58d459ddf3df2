/*
 * Handles the result message of an announcement load on the handler's thread. It first dismisses
 * the static dialog of AnnounceHomeFragment, then switches on the message code and shows a short
 * toast against the fragment's activity for codes 8193 and 8194.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

class AnnounceHomeHandler extends Handler {
	final AnnounceHomeFragment fragment;

	AnnounceHomeHandler(AnnounceHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it closes for every message code,
		// including codes no case handles.
		AnnounceHomeFragment.dialog.dismiss();
		HashMap resultDataMap = null;

		switch (msg.what) {
		case 8192:
			resultDataMap = (HashMap) msg.obj;
			int resoveType = Integer.parseInt((String) resultDataMap.get("type"));
			String object = (String) resultDataMap.get("object");
			break;
		case 8193:
			Toast.makeText(this.fragment.getActivity(), "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u8bd5\u8bd5\u5427", 0).show();
			break;
		case 8194:
			Toast.makeText(this.fragment.getActivity(), "\u83b7\u53d6\u6570\u636e\u5931\u8d25", 0).show();
			break;
		}
		super.handleMessage(msg);
	}
}
