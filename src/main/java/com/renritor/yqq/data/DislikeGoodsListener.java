/*
 * Handles the server reply to marking a goods item as disliked. On errno 0 it records the id in
 * the shared Account, broadcasts "dislike_refresh" so screens can reload, then toasts; any other
 * errno is ignored and errors are only printed.
 */
package com.renritor.yqq.data;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

 class DislikeGoodsListener implements OnResponseListener {
	final Account account;
	final String goodsId;
	DislikeGoodsListener(Account instance, String pid){
		account = instance;
		goodsId = pid;
	}
	@Override
	public void onSucceed(Object obj) {
		JSONObject json = (JSONObject)obj;
		handleDislikeResult(json);
	}	
	public void handleDislikeResult(JSONObject datajson) {
		int code = datajson.optInt("errno");
		if (code == 0) {		
			// goodsId must be a decimal integer string, otherwise parseInt throws
			// NumberFormatException before the broadcast and toast.
			Account.get().addDislikeGoodsId(Integer.parseInt(goodsId));
			Intent intent = new Intent("dislike_refresh");
			LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(intent);
			Toast.makeText(QApplication.getApp(), "评价成功", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onError(QError err) {
		err.printStackTrace();		
	}
}
