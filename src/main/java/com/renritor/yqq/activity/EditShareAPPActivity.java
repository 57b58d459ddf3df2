/*
 * Share editor that recommends the app. Its text is a fixed slogan followed by the app's download
 * link. send() hands the edited body to QQ or QZone, the link to Renren, and uses the base-class
 * helpers for Weibo and WeChat.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor that recommends the app.
 */
public class EditShareAPPActivity extends BaseEditShareActivity {

	/**
	 * EditShareLockActivity reuses this link, so both screens share the same one.
	 */
	static final String URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.renritor.android&g_f=993859";

	public static void shareApp(Activity activity, int type) {
		Intent intent = new Intent(activity, EditShareAPPActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		initViews("抢抢购物助手，每天帮你找到真正的优惠 " + URL);
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareAppToQQ(this, body(), new EditShareAppUiListener(this));
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareAppToQZone(this, body(), new EditShareAppWeiboListener(this));
		} else if (type == QApplication.FromSina) {
			// The string names this screen, so the Weibo result can be routed back to the right
			// share editor.
			sendToWeibo("EditShareAPPActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(URL, new EditShareAppRennCallback(this));
		} else if (isWeixin()) {
			// WeChat gets the fixed title and the link, not the edited body.
			sendToWeixin("shareapp", "抢抢购物助手", URL, null);
		}
	}
}
