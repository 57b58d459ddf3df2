package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user's coupons (getRequstUrl(), "type" = getType() when given);
 * QiangQiangYouhuiQuanResponseListener reads the reply.
 */
public abstract class DataLoader_QiangQiang_YouhuiQuan {

	boolean isLoading;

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
		if (getType() != null) {
			params.put("type", getType());
		}
		Map own = getRequstParams(params);
		if (own != null) {
			params = own;
		}
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new QiangQiangYouhuiQuanResponseListener(this, refresh, loadMore), params);
	}

	void deliverData(boolean refresh, boolean loadMore, List list) {
		onReceiveData(refresh, loadMore, list);
	}
}
