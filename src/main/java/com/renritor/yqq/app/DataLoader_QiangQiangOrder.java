package com.renritor.yqq.app;

import com.renritor.yqq.network.OnResponseListener;

/**
 * Pages through the user's group-buy orders of one kind; QiangQiangOrderResponseListener reads
 * the reply.
 */
public abstract class DataLoader_QiangQiangOrder extends DataLoader_List {

	OnResponseListener listener(boolean refresh, boolean loadMore) {
		return new QiangQiangOrderResponseListener(this, refresh, loadMore);
	}
}
