/*
 * Share editor for a text and its link. The editor starts with both joined. send() builds a
 * WebToAndroidData from the original text as title, the edited body as content, the link, and the
 * app image, then sends it to QQ or QZone. Renren gets the link, and WeChat gets the text as title
 * with the link.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.WebToAndroidData;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a text and its link (the score page).
 */
public class EditShareHomeActivity extends BaseEditShareActivity {

	String content;
	String url;

	/**
	 * The source goes in under "type", which onCreate reads back into the base field.
	 */
	public static void startActivity(Activity activity, String content, String url, int source) {
		Intent intent = new Intent(activity, EditShareHomeActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("url", url);
		intent.putExtra("type", source);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getIntent().getStringExtra("content");
		url = getIntent().getStringExtra("url");
		type = getIntent().getIntExtra("type", 0);
		initViews(content + " " + url);
	}

	@Override
	void send() {
		// Built on every send, but read only by the QQ and QZone branches.
		WebToAndroidData data = new WebToAndroidData();
		data.title = content;
		data.content = body();
		data.targetUrl = url;
		data.imageUrl = TencentWrapper.URL_IMAGE;
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareWebToQQ(this, data, resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareWebToQZone(this, data, resultListener());
		} else if (type == QApplication.FromSina) {
			// WeiboBackActivity has no route of this screen's own
			sendToWeibo("EditShareActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url, rennResult());
		} else if (isWeixin()) {
			sendToWeixin("sharehome", content, url, null);
		}
	}
}
