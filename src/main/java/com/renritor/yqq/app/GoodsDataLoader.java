package com.renritor.yqq.app;

import com.renritor.yqq.network.GoodsListRequest;
import com.renritor.yqq.network.Networking;

import java.util.List;

/**
 * Pages through a goods list (GoodsListRequest) 100 at a time by "page" (from 1) and "limit"; hasMore
 * stays true while full pages come.
 */
public abstract class GoodsDataLoader {

	static final int PAGE_SIZE = 100;

	boolean hasMore = true;
	boolean isLoading;
	int loadedCount;

	protected abstract String getUrl();

	protected abstract void onReceiveData(boolean refresh, List goods);

	protected abstract void onError(boolean refresh, QError error);

	protected abstract void onNoNewData();

	public boolean hasMore() {
		return hasMore;
	}

	/** The first page (refresh) or the next one. */
	public void load(boolean refresh) {
		if (isLoading || !refresh && !hasMore) {
			return;
		}
		isLoading = true;
		if (refresh) {
			loadedCount = 0;
			hasMore = true;
		}
		String url = getUrl() + (getUrl().indexOf('?') < 0 ? "?" : "&") + "page=" + (loadedCount / PAGE_SIZE + 1) + "&limit=" + PAGE_SIZE;
		Networking.get().makeRequst(new GoodsListRequest(url, new GoodsPageResponseListener(this, refresh),
				new GoodsPageErrorListener(this, refresh)));
	}
}
