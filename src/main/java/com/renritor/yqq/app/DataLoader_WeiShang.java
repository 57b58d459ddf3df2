package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through a WeChat-seller list ("page" from 1, "limit" per page; WeiShangResponseListener
 * reads the reply). A refresh asks for the first page, loading more for the next one.
 */
public abstract class DataLoader_WeiShang {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	int page;

	protected abstract String getChannel_id();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getRequstUrl();

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNewData();

	protected abstract void onNoMoreData();

	protected abstract void onNoNewData();

	public boolean isLoading() {
		return isLoading;
	}

	public void load(boolean refresh, boolean loadMore) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		if (getChannel_id() != null) {
			params.put("channel_id", getChannel_id());
		}
		params = getRequstParams(params);
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new WeiShangResponseListener(this, refresh, loadMore), params);
	}

	/** A page arrived: counts the page and tells whether it held anything new. */
	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			page = 1;
			if (list.isEmpty()) {
				onNoNewData();
			} else {
				onNewData();
			}
		} else if (list.isEmpty()) {
			onNoMoreData();
		} else {
			page++;
		}
		onReceiveData(refresh, loadMore, list);
	}
}
