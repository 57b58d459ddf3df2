/*
 * Reacts to image upload outcomes posted by the upload listeners. Message 1 closes the progress
 * dialog and tells the activity the upload succeeded. Message 2 closes the dialog and shows a
 * toast asking the user to retry.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RebateUploadHandler extends Handler{
	final RebateActivity activity;
	
	RebateUploadHandler(RebateActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			activity.onUploadSucceed();
			
			break;
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "上传失败，请重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
