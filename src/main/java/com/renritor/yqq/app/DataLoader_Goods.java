package com.renritor.yqq.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.GoodsListRequest;
import com.renritor.yqq.network.Networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Pages through a goods list (GoodsListRequest: {"status":0,"feedlist":[...]}), "page" from 1 and
 * "limit" per page. A refresh asks for the first page and hands on only the goods not held yet;
 * loading more asks for the next page. A list that gives no address of its own gets
 * Goods/getGoodsList with defaultParams (its shop).
 */
public abstract class DataLoader_Goods {

	public static final String GOODS_LIST_URL = "http://api.example/index.php/Mobile/Goods/getGoodsList";
	static final int PAGE_SIZE = 20;

	boolean loading;
	int page;
	int refreshCount;
	HashSet ids = new HashSet();
	public Map defaultParams = new HashMap();

	protected abstract void onReceiveData(boolean refresh, boolean appended, List data);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoNewData();

	protected abstract void onNoMoreData();

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected void onNewData() {
	}

	protected void onMoreGoods(int count) {
	}

	public boolean isLoading() {
		return loading;
	}

	public int getRefreshCount() {
		return refreshCount;
	}

	/** The list's name for statistics. */
	public String getFilterName() {
		return "";
	}

	/** Forgets the pages and goods loaded so far. */
	public void reset() {
		page = 0;
		ids.clear();
	}

	public void refresh() {
		load(true);
	}

	public void loadMore() {
		load(false);
	}

	void load(final boolean refresh) {
		if (loading) {
			return;
		}
		loading = true;
		final int requestPage = refresh ? 1 : page + 1;
		HashMap paging = new HashMap();
		paging.put("page", requestPage + "");
		paging.put("limit", PAGE_SIZE + "");
		Map params = getRequstParams(paging);
		String url = getRequstUrl();
		if (params == null) {
			params = paging;
			params.putAll(defaultParams);
		}
		if (url == null) {
			url = GOODS_LIST_URL;
		}
		Networking.get().makeRequst(new GoodsListRequest(Utils.splitParamsWithUrlToInterface(url, params), new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				loading = false;
				onPage(refresh, requestPage, (List) response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loading = false;
				onError(refresh, new QError(error));
			}
		}));
	}

	void onPage(boolean refresh, int requestPage, List goods) {
		boolean first = ids.isEmpty();
		List fresh = new ArrayList();
		for (int i = 0; i < goods.size(); i++) {
			if (ids.add(((Goods) goods.get(i)).id)) {
				fresh.add(goods.get(i));
			}
		}
		if (refresh) {
			refreshCount++;
			if (first) {
				page = 1;
			} else if (fresh.size() > 0) {
				onMoreGoods(fresh.size());
			} else {
				onNoNewData();
			}
			onReceiveData(true, false, fresh);
		} else {
			if (goods.size() > 0) {
				page = requestPage;
			} else {
				onNoMoreData();
			}
			onReceiveData(false, true, fresh);
		}
	}
}
