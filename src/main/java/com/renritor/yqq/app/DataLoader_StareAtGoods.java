package com.renritor.yqq.app;

import com.android.volley.Request;
import com.renritor.yqq.data.AttentionGoods;
import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Pages through the stare-at (watched) goods, "page" from 1 and "limit" per page; the first page
 * also brings the counts (type 0) or the description of the type (1 to 3).
 */
public abstract class DataLoader_StareAtGoods {

	static final int PAGE_SIZE = 20;

	public boolean isLoading;
	public int currentPage;
	public int total_count, down_price_count, up_price_count, check_goods_count;
	public String desp_words_1, desp_words_2, desp_words_3;
	int refreshCount;
	HashSet ids = new HashSet();

	protected abstract void onReceiveData(boolean isRefresh, boolean isCache, List goods);

	protected abstract void onError(boolean isLoadMore, QError error);

	protected abstract void onMoreGoods(int num);

	protected abstract void onNoNewData();

	protected abstract void onNewData();

	protected abstract void onNoMoreData();

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	public boolean isLoading() {
		return isLoading;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	/** Forgets the pages and goods loaded so far. */
	public void reset() {
		currentPage = 0;
		ids.clear();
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
		currentPage = refresh ? 1 : currentPage + 1;
		HashMap paging = new HashMap();
		paging.put("page", currentPage + "");
		paging.put("limit", PAGE_SIZE + "");
		Map params = getRequstParams(paging);
		Networking.get().makeRequst(Request.Method.GET, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new StareAtGoodsResponseListener(this, params, refresh, !refresh), null);
	}

	/** A page has come: a refresh tells whether it brought new goods, an empty next page ends paging. */
	void deliverData(boolean refresh, boolean loadMore, List goods) {
		boolean first = ids.isEmpty();
		int fresh = 0;
		for (int i = 0; i < goods.size(); i++) {
			if (ids.add(((AttentionGoods) goods.get(i)).goods.id)) {
				fresh++;
			}
		}
		if (refresh) {
			refreshCount++;
			if (!first && fresh > 0) {
				onMoreGoods(fresh);
			} else if (!first) {
				onNoNewData();
			}
		} else if (goods.size() == 0) {
			currentPage--;
			onNoMoreData();
		}
		onReceiveData(refresh, loadMore, goods);
	}
}
