/*
 * Handles the server reply to a collect or un-collect request on a goods item. On a failing errno
 * or a network error it broadcasts "change_collection" with success false so listeners can put the
 * item's state back. On success it broadcasts refresh intents for the collection list and the
 * stared-at goods, then shows a centered toast. In every path the view passed in is re-enabled if
 * one was given.
 */
package com.renritor.yqq.data;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class CollectionListener extends SimpleResponseListener {
	final Account account;
	/**
	 * Collection state before the request; it picks the success toast text and sets the
	 * "collection" extra of the revert broadcasts.
	 */
	final Boolean wasCollected;
	final Goods goods;
	final android.view.View layout;
	CollectionListener(Account instance, Boolean collected, Goods g, android.view.View l){
		account = instance;
		wasCollected = collected;
		goods = g;
		layout = l;
	}
	@Override
	public void onSucceed(JSONObject datajson) {
		super.onSucceed(datajson);
		QLog.LOGD("account:返回了");
		String errno = datajson.optString("errno");
		// Errno "0", "1512" and "1513" are all handled as success; any other errno string takes
		// the failure path.
		if( !(errno.equals("0") || errno.equals("1512") || errno.equals("1513")) ) {
			Toast.makeText(QApplication.getApp(), R.string.collect_failed, Toast.LENGTH_SHORT).show();
			// tell listeners to revert the collection state
			Intent intent = new Intent("change_collection");
			intent.putExtra("data", (Parcelable) goods);
			intent.putExtra("collection", !wasCollected);
			intent.putExtra("success", false);

			LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(intent);
			QLog.LOGD("发送接口返回错误的收藏广播了");

		}else{
			// the server holds the change: my collection and the stare-at goods (all types) load again
			LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(new Intent("change_collect_list"));
			LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(
					new Intent("attention_goods_change").putExtra("type", 0));
			
			// True means this request removed the item, so the removal message shows; false means
			// it was added.
			if (wasCollected){
				QLog.LOGD("account:toast显示了");
				Toast toast = Toast.makeText(QApplication.getApp(), "取消盯的商品成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				QLog.LOGD("account:toast显示了");
				Toast  toast= Toast.makeText(QApplication.getApp(), "恭喜，添加盯的商品成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	
		if(layout != null){
			layout.setEnabled(true);
		}	

	}
	@Override
	public void onError(QError err) {
		super.onError(err);

		// The view is re-enabled first here. The revert broadcast goes out for every error, but
		// the failure toast only for error code 2.
		if(layout != null){
			layout.setEnabled(true);
		}		
		if(err.getErrorCode() == 2){
			Toast.makeText(QApplication.getApp(), R.string.collect_failed, Toast.LENGTH_SHORT).show();
		}
		Intent intent = new Intent("change_collection");
		intent.putExtra("data", (Parcelable) goods);
		intent.putExtra("collection", !wasCollected);
		intent.putExtra("success", false);

		LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(intent);
		QLog.LOGD("发送网络错误的收藏广播了");

	}	
}
