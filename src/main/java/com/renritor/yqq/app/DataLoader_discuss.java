package com.renritor.yqq.app;

import com.renritor.yqq.network.OnResponseListener;

/**
 * Pages through the discussion threads; DiscussResponseListener reads the reply.
 */
public abstract class DataLoader_discuss extends DataLoader_List {

	OnResponseListener listener(boolean refresh, boolean loadMore) {
		return new DiscussResponseListener(this, refresh, loadMore);
	}
}
