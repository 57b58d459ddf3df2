/*
 * Handles a report-detail reply. On errno 0 it parses "data" into adapter.reportDetail and posts
 * message 3 with the position to the adapter's handler; any other reply posts empty message 4.
 * reportDetail is set before the message is sent.
 */
package com.renritor.yqq.adapter;

import android.os.Message;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class QiangQiangOrderReportResponseListener extends SimpleResponseListener{
	
	final int position;
	final QiangQiangOrderAdapter adapter;

	QiangQiangOrderReportResponseListener(QiangQiangOrderAdapter adapter, int position)
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onSucceed(Object obj)
	{
		// Routes the untyped callback to the JSONObject overload; a reply of another type throws
		// ClassCastException.
		onSucceed((JSONObject) obj);
	}
	
	@Override
	public void onSucceed(JSONObject obj)
	{
		super.onSucceed(obj);
		if(obj.optInt("errno") == 0)
		{
			JSONObject js = obj.optJSONObject("data");
			adapter.reportDetail = TryReportDetailData.fromJson(js);
			Message msg = new Message();
			msg.arg1 = position;
			msg.what = 3;
			adapter.handler.sendMessage(msg);
		}
		else
		{
			adapter.handler.sendEmptyMessage(4);
		}
	}
	
	@Override
	public void onError(QError err)
	{
		super.onError(err);
	} 
}
