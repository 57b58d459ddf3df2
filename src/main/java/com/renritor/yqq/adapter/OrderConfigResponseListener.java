/*
 * Handles the reply to an order config request. On success, it copies the report word and image
 * descriptions into the adapter's lists and posts message 2 with the row position to
 * adapter.handler. On a failed reply or a network error, it posts message 4 and shows a toast.
 */
package com.renritor.yqq.adapter;

import android.os.Message;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderConfigResponseListener extends SimpleResponseListener {
	final QiangQiangOrderAdapter adapter ;
	final int position;
	
	OrderConfigResponseListener(QiangQiangOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSucceed(Object obj) {
		onSucceed((JSONObject)obj);
	}
	
	@Override
	public void onSucceed(JSONObject json){
		super.onSucceed(json);
		 // optInt returns 0 when errno is missing, so a reply without errno counts as success.
		 if(json.optInt("errno") == 0){
			 JSONObject jo = json.optJSONObject("data");
			 JSONArray wordDesc = jo.optJSONArray("report_word_config");
			 JSONArray imgDesc = jo.optJSONArray("report_image_config");
			 // A missing array leaves the matching list as it was, while a present but empty one
			 // clears it.
			 if(wordDesc != null){
				 adapter.wordDescList.clear();
				 for(int i = 0;i < wordDesc.length();i++){
					 String desc = wordDesc.optString(i);
					 adapter.wordDescList.add(desc);
				 }
			 }
			 if(imgDesc != null){
				 adapter.imageDescList.clear();
				 for(int j = 0;j < imgDesc.length();j++){
					 String desc = imgDesc.optString(j);
					 adapter.imageDescList.add(desc);
				 }				 
			 }
			 Message msg = new Message();
			 msg.arg1 = position;
			 msg.what = 2;
			 adapter.handler.sendMessage(msg);
		 }else{
			 adapter.handler.sendEmptyMessage(4);
			 Toast.makeText(adapter.context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
		 }
	}
	
	// 请求错误
	@Override
	public void onError(QError error){
		adapter.handler.sendEmptyMessage(4);
		Toast.makeText(adapter.context, "网络错误，请重试", Toast.LENGTH_SHORT).show();
		super.onError(error);
	}
}
