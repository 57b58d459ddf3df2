package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's result callback. Status 0 has an update, 1 has none,
 * 2 no wifi, 3 time out.
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
