package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A group-buy goods' page on the shop's site (a simple web page). joined: the user joined the
 * group buy; yjtUsed: a 一键团 chance was spent on it.
 */
public class SimpleOrignalWebActivity extends SimpleWebViewActivity {

	public static void startActivity(Activity activity, String url, boolean joined, boolean yjtUsed, Object goods) {
		Intent intent = new Intent(activity, SimpleOrignalWebActivity.class);
		intent.putExtra("url_key", url);
		intent.putExtra("title", "商品详情");
		intent.putExtra("joined", joined);
		intent.putExtra("yjt_used", yjtUsed);
		activity.startActivity(intent);
		activity.overridePendingTransition(2131034161, 2131034164);
	}
}
