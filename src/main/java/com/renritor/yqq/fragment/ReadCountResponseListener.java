/*
 * Response listener for a banner read-count request; success only prints a log line, and errors go
 * to the base listener.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class ReadCountResponseListener extends SimpleResponseListener {
	final BannerTouchListener parent;
	
	ReadCountResponseListener(BannerTouchListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSucceed(JSONObject c) {
		super.onSucceed(c);
		
		System.out.println("轮播图阅读量加1！");
	}
	
	@Override
	public void onError(QError error) {
		super.onError(error);
	}
}
