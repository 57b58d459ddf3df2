/*
 * load puts "page" and "limit" into a map, lets the subclass add to it or replace it (null keeps
 * the map as built), and sends a GET request to getRequstUrl(). When a page arrives, deliverData
 * updates the paging state before onReceiveData. A refresh sets page to 1 and haveNewData to true,
 * and reports an empty list through onNoNewData. A later page moves page on by one when it holds
 * items. An empty later page sets haveNewData to false and calls onNoMoreData.
 */
package com.renritor.yqq.app;

import com.android.volley.Request;
import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the hot goods (HotGoodsResponseListener: {"errno":0,"data":[...]}), "page" from 1
 * and "limit" per page.
 */
public abstract class DataLoader_HotGoods {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	int refreshCount;
	int page;
	/**
	 * This starts true, so loading more is offered before any reply has arrived.
	 */
	boolean haveNewData = true;

	protected abstract void onReceiveData(boolean refresh, boolean appended, List data);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoNewData();

	protected abstract void onNoMoreData();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getRequstUrl();

	public boolean isLoading() {
		return isLoading;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	/** false once a page came back empty. */
	public boolean getHaveNewData() {
		return haveNewData;
	}

	public String getFilterName() {
		return "";
	}

	/** Forgets the pages loaded so far. */
	public void reset() {
		// refreshCount is kept; only the paging state is reset.
		page = 0;
		haveNewData = true;
	}

	public void refresh() {
		load(true);
	}

	public void loadMore() {
		load(false);
	}

	void load(boolean refresh) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		// With page at 3, a loadMore asks for page 4, while a refresh always asks for 1.
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		Map more = getRequstParams(params);
		Networking.get().makeRequst(Request.Method.GET,
				Utils.splitParamsWithUrlToInterface(getRequstUrl(), more == null ? params : more),
				new HotGoodsResponseListener(this, refresh, false), null);
	}

	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			refreshCount++;
			page = 1;
			haveNewData = true;
			if (list.size() == 0) {
				onNoNewData();
			}
		} else if (list.size() > 0) {
			// page is counted on by one from the last page instead of being set from the request,
			// so a non-empty later page after page 3 makes it 4.
			page++;
		} else {
			haveNewData = false;
			onNoMoreData();
		}
		onReceiveData(refresh, loadMore, list);
	}
}
