/*
 * Receives the reply to a comment submission and shows a success toast only when errno is 0; other
 * codes give no feedback and network errors are just printed.
 */
package com.renritor.yqq.data;

import android.widget.Toast;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

 class CommentListener implements OnResponseListener{
	final Account account;
	CommentListener(Account instance){
		account = instance;
	}
	@Override
	public void onSucceed(Object obj) {
		// The network layer must pass a JSONObject; any other type throws ClassCastException.
		JSONObject json = (JSONObject)obj;
		handleCommentResult(json);		
	}

	public void handleCommentResult(JSONObject datajson) {
		int code = datajson.optInt("errno");
		if (code == 0) {			
			Toast.makeText(QApplication.getApp(), "评价成功", Toast.LENGTH_SHORT).show();
			}			
		}			


	@Override
	public void onError(QError err) {
		err.printStackTrace();		
	}
}
