/*
 * Edits and sends a share of a web page to QQ, QZone, Weibo or WeChat. onCreate reads the platform
 * name and page data from extras, maps the platform to a numeric type, fills the WebToAndroidData
 * and passes its content to initViews. send takes the edited body and hands the data to the
 * Tencent wrapper or to the base class's Weibo and WeChat senders. Until onDestroy, a local
 * receiver forwards WeChat and Weibo result broadcasts to wxShareFinished and wbShareFinished.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.WebToAndroidData;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a web or red-packet page (platform "qq", "qzone", "sina" or "weixin").
 * WeChat and Weibo tell their result by broadcast ("share_web_weixin_friends",
 * "share_web_weibo_friends", extra "result").
 */
public class WebEditShareActivity extends BaseEditShareActivity {

	/**
	 * Filled from the intent extras in onCreate; its content is replaced by the edited body on
	 * each send.
	 */
	WebToAndroidData data = new WebToAndroidData();
	BroadcastReceiver receiver;

	public static void startActivity(Activity activity, String platform, WebToAndroidData data) {
		Intent intent = new Intent(activity, WebEditShareActivity.class);
		intent.putExtra("platform", platform);
		intent.putExtra("title", data.title);
		intent.putExtra("targetUrl", data.targetUrl);
		intent.putExtra("imageUrl", data.imageUrl);
		intent.putExtra("content", data.content);
		intent.putExtra("timeLine", data.timeLine);
		activity.startActivity(intent);
	}

	/** activityData (the red-packet activity) is reported by the caller, not here. */
	public static void startActivity(Activity activity, String platform, WebToAndroidData data, Object activityData) {
		// Behaves like the three-argument form; activityData is not put on the intent.
		startActivity(activity, platform, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String platform = getIntent().getStringExtra("platform");
		// Example: "weixin" with timeLine true gives WEIXIN_TIMELINE and without it
		// WEIXIN_FRIENDS; a null or unknown platform gives 0.
		type = "qq".equals(platform) ? QApplication.FromQQFriends : "qzone".equals(platform) ? QApplication.FromQZONE
				: "sina".equals(platform) ? QApplication.FromSina : !"weixin".equals(platform) ? 0
				: getIntent().getBooleanExtra("timeLine", false) ? SelectShareDialog.WEIXIN_TIMELINE : SelectShareDialog.WEIXIN_FRIENDS;
		data.title = getIntent().getStringExtra("title");
		data.targetUrl = getIntent().getStringExtra("targetUrl");
		data.imageUrl = getIntent().getStringExtra("imageUrl");
		data.content = getIntent().getStringExtra("content");
		initViews(data.content);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("share_web_weixin_friends".equals(intent.getAction())) {
					// Any action other than the WeChat one is handled as Weibo; the filter below
					// admits only these two actions.
					wxShareFinished(context, intent.getIntExtra("result", 0));
				} else {
					wbShareFinished(context, intent.getIntExtra("result", 0));
				}
			}
		};
		IntentFilter filter = new IntentFilter("share_web_weixin_friends");
		filter.addAction("share_web_weibo_friends");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	void send() {
		// The body read at send time overwrites the content taken from the intent, so the user's
		// edits are what get shared.
		data.content = body();
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareWebToQQ(this, data, resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareWebToQZone(this, data, resultListener());
		} else if (type == QApplication.FromSina) {
			sendToWeibo("WebEditShareActivity");
		} else if (isWeixin()) {
			// WeChat receives the title and target URL; the last argument is null.
			sendToWeixin("shareweb", data.title, data.targetUrl, null);
		}
	}
}
