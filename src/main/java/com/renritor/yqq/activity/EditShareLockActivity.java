/*
 * Share-to-unlock editor. It recommends the app with the same text and link as
 * EditShareAPPActivity. On success it sends a local unlock broadcast before the base class's
 * success handling runs.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * Share to unlock: the app is recommended, and when the share is done the locked goods open
 * ("unlock_wuyuan", or "unlock_wuyuan_filter" when the lock was met in the filter list).
 */
public class EditShareLockActivity extends BaseEditShareActivity {

	/**
	 * Only "filter" changes the broadcast action; any other value, including null, gives
	 * "unlock_wuyuan".
	 */
	String from;

	public static void shareLock(Activity activity, int type, String from) {
		Intent intent = new Intent(activity, EditShareLockActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		from = getIntent().getStringExtra("from");
		initViews("抢抢购物助手，每天帮你找到真正的优惠 " + EditShareAPPActivity.URL);
	}

	@Override
	void send() {
		// There is no Weibo branch, so that type sends nothing here.
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareAppToQQ(this, body(), resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareAppToQZone(this, body(), resultListener());
		} else if (isWeixin()) {
			sendToWeixin("unlock", "抢抢购物助手", EditShareAPPActivity.URL, null);
		} else if (type == QApplication.FromRenren) {
			sendToRenren(EditShareAPPActivity.URL, rennResult());
		}
	}

	@Override
	public void shareSucceed() {
		// "filter".equals(from) works when from is null: null gives "unlock_wuyuan" and "filter"
		// gives "unlock_wuyuan_filter".
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("filter".equals(from) ? "unlock_wuyuan_filter" : "unlock_wuyuan"));
		// The broadcast goes out first, and only then does the base success handling run.
		super.shareSucceed();
	}
}
