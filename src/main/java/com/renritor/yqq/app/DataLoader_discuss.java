package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the discussion threads ("page" from 1, "limit"); DiscussResponseListener reads the
 * reply. getRequstParams may add to the map or return null (the map is sent as it is).
 */
public abstract class DataLoader_discuss {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	int page;

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getType();

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	public boolean isLoading() {
		return isLoading;
	}

	public void loadData(boolean refresh, boolean loadMore) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		Map more = getRequstParams(params);
		if (more != null) {
			params = more;
		}
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new DiscussResponseListener(this, refresh, loadMore), params);
	}

	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			page = 1;
		} else if (!list.isEmpty()) {
			page++;
		}
		onReceiveData(refresh, loadMore, list);
	}
}
