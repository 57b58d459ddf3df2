package com.renritor.yqq.app;

import com.renritor.yqq.network.OnResponseListener;

/**
 * Pages through the group-buy goods of one kind; QiangQiangResponseListener reads the reply.
 */
public abstract class DataLoader_QiangQiang extends DataLoader_List {

	OnResponseListener listener(boolean refresh, boolean loadMore) {
		return new QiangQiangResponseListener(this, refresh, loadMore);
	}
}
