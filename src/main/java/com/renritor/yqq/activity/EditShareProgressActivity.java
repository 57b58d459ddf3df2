/*
 * Share editor for the app's promotion. The text is the fixed TITLE, a slogan and a link that
 * carries the user's share id. QQ gets only the link, QZone the edited body, Renren the link, and
 * WeChat the title with the link.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.sns.TencentWrapper;

import java.net.URLEncoder;

/**
 * The share editor of the app's promotion (the main screen's share tip); id names the user's
 * share ("a-b-c-d-e-f-HH:mm") in the link.
 */
public class EditShareProgressActivity extends BaseEditShareActivity {

	/**
	 * Used both at the start of the editor text and as the WeChat title.
	 */
	static final String TITLE = "“打折”被玩坏之后，我们还能相信什么？";

	String id;

	/**
	 * Started for a result, so the caller gets requestCode back.
	 */
	public static void shareGoods(Activity activity, int source, String id, int requestCode) {
		Intent intent = new Intent(activity, EditShareProgressActivity.class);
		intent.putExtra("type", source);
		intent.putExtra("id", id);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getStringExtra("id");
		initViews(TITLE + "真实的价格！抢抢购物助手每天为你分析购物大数据... " + url());
	}

	String url() {
		// String.valueOf turns a null id into "null", so a link is still built. The one-argument
		// URLEncoder.encode escapes the colon, so "…-12:30" becomes "…-12%3A30".
		return "http://shop.example/index.php/Mobile/weitpl/progress?id=" + URLEncoder.encode(String.valueOf(id));
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			// QQ is given the link, not the edited body.
			TencentWrapper.get(this).shareProgressToQQ(this, url(), resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareProgressToQZone(this, body(), resultListener());
		} else if (type == QApplication.FromSina) {
			sendToWeibo("EditShareProgressActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url(), rennResult());
		} else if (isWeixin()) {
			sendToWeixin("shareprogress", TITLE, url(), null);
		}
	}
}
