package com.renritor.yqq.app;

import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through a list of red-packet activities ("page" from 1, "limit" per page;
 * UnOfficialActivityResponseListener reads the reply). A refresh asks for the first page, loading
 * more for the next one.
 */
public abstract class DataLoader_UnOficial_Activity {

	static final int PAGE_SIZE = 20;

	boolean isLoading;
	boolean haveNewData = true;
	int page;

	protected abstract void onReceiveData(boolean isFirstReq, boolean isCache, List list);

	protected abstract void onError(boolean isFirstReq, QError err);

	protected abstract String getZu_id();

	protected abstract String getUserId();

	protected abstract String getRequstUrl();

	protected abstract Map getRequstParams(Map params);

	protected abstract String getIsHideOnline();

	protected abstract String getFlag();

	protected abstract String getActivityUserId();

	public boolean isLoading() {
		return isLoading;
	}

	/** Whether the last page held anything (so that another may follow). */
	public boolean getHaveNewData() {
		return haveNewData;
	}

	public void load(boolean refresh, boolean loadMore) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map params = new HashMap();
		params.put("page", (refresh ? 1 : page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		if (getZu_id() != null) {
			params.put("zu_id", getZu_id());
		}
		if (getUserId() != null) {
			params.put("user_id", getUserId());
		}
		params.put("is_hide_online", getIsHideOnline());
		params.put("flag", getFlag());
		params.put("ac_uid", getActivityUserId());
		params = getRequstParams(params);
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(getRequstUrl(), params),
				new UnOfficialActivityResponseListener(this, refresh, loadMore), params);
	}

	/** A page arrived: counts it and tells whether it held anything. */
	void deliverData(boolean refresh, boolean loadMore, List list) {
		if (refresh) {
			page = 1;
		} else if (!list.isEmpty()) {
			page++;
		}
		haveNewData = !list.isEmpty();
		onReceiveData(refresh, loadMore, list);
	}
}
