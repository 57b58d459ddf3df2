package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the group-buy goods of one kind ("type" = getType(), "page" from 1, "limit");
 * QiangQiangResponseListener reads the reply. An empty later page ends the paging.
 */
public abstract class DataLoader_QiangQiang {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	boolean haveNewData = true;
	int page;

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getType();

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoMoreData();

	protected abstract void onNoNewData();

	public boolean isLoading() {
		return isLoading;
	}

	public boolean getHaveNewData() {
		return haveNewData;
	}

	public void loadData(boolean refresh, boolean loadMore) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		params.put("type", getType());
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		params = getRequstParams(params);
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new QiangQiangResponseListener(this, refresh, loadMore), params);
	}

	/** A page arrived: counts it and tells whether it held anything. */
	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			page = 1;
			haveNewData = true;
			if (list.isEmpty()) {
				onNoNewData();
			}
		} else if (list.isEmpty()) {
			haveNewData = false;
			onNoMoreData();
		} else {
			page++;
		}
		onReceiveData(refresh, loadMore, list);
	}
}
