/*
 * Keeps at most one request running. load sends "bbs_id", "page" and "limit", plus whatever
 * getRequstParams adds or replaces, to getRequstUrl(). waitNetwork is passed through unchanged to
 * the listener and on to onReceiveData. When a page arrives, deliverData updates page and then
 * hands on the list.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the replies of one thread ("bbs_id" = get_bbs_id(), "page" from 1, "limit");
 * CommentsResponseListener reads the reply.
 */
public abstract class DataLoader_comments {

	/**
	 * Replies come 40 to a page.
	 */
	static final int PAGE_SIZE = 40;

	boolean isLoading;
	int page;

	protected abstract String get_bbs_id();

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getType();

	protected abstract void onReceiveData(boolean refresh, boolean waitNetwork, List list);

	protected abstract void onError(boolean refresh, QError error);

	public boolean isLoading() {
		return isLoading;
	}

	public void loadData(boolean isRefresh, boolean waitNetwork) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		params.put("bbs_id", get_bbs_id());
		params.put("page", (isRefresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		Map more = getRequstParams(params);
		// A null from getRequstParams keeps the map as built.
		if (more != null) {
			params = more;
		}
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new CommentsResponseListener(this, isRefresh, waitNetwork), params);
	}

	void deliverData(boolean refresh, boolean waitNetwork, List list) {
		// A refresh resets page to 1 even when the list is empty.
		if (refresh) {
			page = 1;
		} else if (!list.isEmpty()) {
			page++;
		}
		onReceiveData(refresh, waitNetwork, list);
	}
}
