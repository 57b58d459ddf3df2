package com.renritor.yqq.app;

import com.android.volley.Request;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.network.Networking;

import java.util.List;
import java.util.Map;

/**
 * Loads a goods list replied as {"errno":0,"data":[...]} (GoodsV1ResponseListener) from the address
 * and filters of getConfig(), "page" from 1 and "limit" per page, and hands it to onReceiveData:
 * refresh (the first page) or loadMore (the next one).
 */
public abstract class DataLoader_Goods_v1 {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	int refreshCount;
	int page;
	/** The config is read through getConfig(). */
	public DataLoader_Goods_v1(ConfigDataManager config) {
	}

	protected abstract void onReceiveData(boolean refresh, boolean loadMore, List list);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoNewData();

	protected abstract void onNoMoreData();

	protected abstract Map getRequstParams(Map params);

	protected abstract ConfigDataManager getConfig();

	public boolean isLoading() {
		return isLoading;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	/** The list's name for statistics: its title. */
	public String getFilterName() {
		return getConfig() == null ? "" : getConfig().getTitle();
	}

	public void refresh() {
		load(true);
	}

	public void loadMore() {
		load(false);
	}

	void load(boolean refresh) {
		if (isLoading || getConfig() == null) {
			return;
		}
		isLoading = true;
		Map params = getConfig().getParams();
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		Map more = getRequstParams(params);
		Networking.get().makeRequst(Request.Method.GET, Utils.splitParamsWithUrlToInterface(getConfig().getUrl(), more == null ? params : more),
				new GoodsV1ResponseListener(this, refresh, !refresh), null);
	}

	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			refreshCount++;
			page = 1;
			if (list.size() == 0) {
				onNoNewData();
			}
		} else if (list.size() > 0) {
			page++;
		} else {
			onNoMoreData();
		}
		onReceiveData(refresh, loadMore, list);
	}
}
