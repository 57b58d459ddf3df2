/*
 * Parses a DataLoader_QiangQiangOrder response. On errno 0 it passes jietu_etc to
 * QiangQiangOrderData.setEtc, builds the order list from data, hands the whole response to the
 * static QiangQiangGoods.setQiangDesc, and delivers the list. A nonzero errno delivers an empty
 * list instead.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.QiangQiangGoods;
import com.renritor.yqq.data.QiangQiangOrderData;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class QiangQiangOrderResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_QiangQiangOrder loader;

	QiangQiangOrderResponseListener(DataLoader_QiangQiangOrder dataLoader_QiangQiang,
			boolean refresh, boolean loadMore) {
		loader = dataLoader_QiangQiang;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}
	@Override
	public void onSucceed(Object arg0) {
		JSONObject response = (JSONObject)arg0;
		handleResponse(response);
	}

	
	public void handleResponse(JSONObject response) {
		loader.isLoading = false; 
		int errno = response.optInt("errno");
		List<?> goodsList = new ArrayList<QiangQiangOrderData>();
		// The error path returns early, so neither setEtc nor setQiangDesc runs for a failed
		// response.
		if (errno != 0) {
			loader.deliverData(refresh, loadMore, goodsList);
			return;
		}
		QiangQiangOrderData.setEtc(response.optJSONObject("jietu_etc"));
		goodsList = QiangQiangOrderData.fromJsonArray(response.optJSONArray("data"));
		QiangQiangGoods.setQiangDesc(response);
		loader.deliverData(refresh, loadMore,goodsList);
	}
	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		// Transport failures give onReceiveData a null list, then report the wrapped error through
		// onError.
		loader.onReceiveData(refresh, loadMore, null);
		loader.onError(refresh, new QError(arg0));
		
	}

}
