/*
 * Only one request runs at a time; load returns at once while one is out. A first request asks for
 * page 1, and later requests ask for page + 1. page moves only when a reply holds articles, so
 * after an empty page the same page number is asked for again next time. On a first request, an
 * empty list calls onNoNewData, while a non-empty one calls onNewData only if an earlier first
 * request has already succeeded. onReceiveData is always given isCache false.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.Article;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the articles of a channel (getChannel_id() as "channel_id", "page" from 1,
 * "limit"); the reply's "data" is a list of articles.
 */
public abstract class DataLoader_Article_TuanGou {

	static final int PAGE_SIZE = 20;

	boolean loading;
	boolean loaded;
	int page;

	protected abstract String getChannel_id();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getRequstUrl();

	protected abstract void onError(boolean isFirstReq, QError error);

	protected abstract void onNewData();

	protected abstract void onNoMoreData();

	protected abstract void onNoNewData();

	protected abstract void onReceiveData(boolean isFirstReq, boolean isCache, List list);

	public boolean isLoading() {
		return loading;
	}

	/** Asks for the first page (isFirstReq) or the next one. */
	public void load(final boolean isFirstReq) {
		if (loading) {
			return;
		}
		loading = true;
		// After pages 1 and 2 have arrived, page is 2, so the next load(false) asks for page 3.
		final int requestPage = isFirstReq ? 1 : page + 1;
		Map params = new HashMap();
		params.put("channel_id", getChannel_id());
		params.put("page", requestPage + "");
		params.put("limit", PAGE_SIZE + "");
		// The map returned here, not the one built above, is the one that is sent.
		params = getRequstParams(params);
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new SimpleResponseListener() {
					@Override
					public void onSucceed(JSONObject response) {
						// loading is cleared before the callbacks run, so any of them may start
						// the next load.
						loading = false;
						List list = Article.fromJSONArray(response.optJSONArray("data"));
						if (isFirstReq) {
							if (list.isEmpty()) {
								onNoNewData();
							} else if (loaded) {
								onNewData();
							}
							loaded = true;
						} else if (list.isEmpty()) {
							onNoMoreData();
						}
						if (!list.isEmpty()) {
							// requestPage is stored rather than page being incremented, so a first
							// request with articles resets paging to 1.
							page = requestPage;
						}
						onReceiveData(isFirstReq, false, list);
					}

					@Override
					public void onError(QError error) {
						DataLoader_Article_TuanGou.this.onError(isFirstReq, error);
						// loading is cleared only after the subclass's onError returns, so a load
						// call made inside onError is ignored.
						loading = false;
					}
				}, params);
	}
}
