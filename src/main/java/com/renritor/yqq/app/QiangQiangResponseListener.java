/*
 * Parses a DataLoader_QiangQiang response into QiangQiangGoods. On errno 0 it builds the list from
 * data and hands the whole response to the static QiangQiangGoods.setQiangDesc before delivery. A
 * nonzero errno delivers an empty list, and transport failures report null and then the error.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.QiangQiangGoods;
import com.renritor.yqq.network.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class QiangQiangResponseListener implements OnResponseListener {
	final boolean refresh;
	final boolean loadMore;
	final DataLoader_QiangQiang loader;

	QiangQiangResponseListener(DataLoader_QiangQiang dataLoader_QiangQiang,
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
		List<?> goodsList = new ArrayList<QiangQiangGoods>();
		// Returns early, so a failed response never reaches setQiangDesc, and the loader still
		// gets an empty list.
		if (errno != 0) {
			loader.deliverData(refresh, loadMore, goodsList);
			return;
		}
		
		goodsList = QiangQiangGoods.fromJsonArray(response.optJSONArray("data"));
		// Runs before deliverData, so the description is already updated when the loader receives
		// the list.
		QiangQiangGoods.setQiangDesc(response);
		loader.deliverData(refresh, loadMore,goodsList);
	}

	@Override
	public void onError(QError arg0) {
		loader.isLoading = false;
		loader.onReceiveData(refresh, loadMore, null);
		loader.onError(refresh, new QError(arg0));
		
	}
}
