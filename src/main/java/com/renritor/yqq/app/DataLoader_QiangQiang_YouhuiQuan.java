package com.renritor.yqq.app;

import com.renritor.yqq.network.OnResponseListener;

/**
 * Loads the user's coupons, all in one reply; QiangQiangYouhuiQuanResponseListener reads it.
 */
public abstract class DataLoader_QiangQiang_YouhuiQuan extends DataLoader_List {

	boolean paged() {
		return false;
	}

	OnResponseListener listener(boolean refresh, boolean loadMore) {
		return new QiangQiangYouhuiQuanResponseListener(this, refresh, loadMore);
	}
}
