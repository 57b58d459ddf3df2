package com.renritor.yqq.app;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;

import java.util.List;
import java.util.Map;

/**
 * Loads a goods list replied as {"errno":0,"data":[...]} (GoodsV1ResponseListener) and hands it to
 * onReceiveData: refresh (the first page) or loadMore (the next one).
 */
public abstract class DataLoader_Goods_v1 {

	boolean isLoading;
	int refreshCount;

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoNewData();

	public boolean isLoading() {
		return isLoading;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	/** Asks url with params; nothing while a load is out. */
	public void load(String url, Map params, boolean refresh, boolean loadMore) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Networking.get().makeRequst(Request.Method.GET, url, new GoodsV1ResponseListener(this, refresh, loadMore), params);
	}

	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			refreshCount++;
			if (list.size() == 0) {
				onNoNewData();
			}
		}
		onReceiveData(refresh, loadMore, list);
	}
}
