package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.OnResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the group-buy, order, coupon and discussion loaders share: one request at a time to
 * getRequstUrl() with "type" = getType() when given and, when paged(), "page" from 1 and "limit";
 * getRequstParams may add to the map or return another one (null: the map is sent as it is).
 * The listener() reads the reply. An empty later page ends the paging.
 */
public abstract class DataLoader_List {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	boolean haveNewData = true;
	int page;

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getType();

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	abstract OnResponseListener listener(boolean refresh, boolean loadMore);

	boolean paged() {
		return true;
	}

	protected void onNoMoreData() {
	}

	protected void onNoNewData() {
	}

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
		if (getType() != null) {
			params.put("type", getType());
		}
		if (paged()) {
			params.put("page", (refresh ? 1 : page + 1) + "");
			params.put("limit", PAGE_SIZE + "");
		}
		Map more = getRequstParams(params);
		if (more != null) {
			params = more;
		}
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				listener(refresh, loadMore), params);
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
