/*
 * Share editor for a discussion thread. It reads the thread, the target type and the board id from
 * the intent, and sets the text to the thread title plus a thread link. send() passes the thread
 * and the board id to QQ and QZone, the link to Renren, and the title with the link to WeChat.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.DiscussInfo;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a discussion thread (bbs: the thread's board id).
 */
public class EditShareDisInfoActivity extends BaseEditShareActivity {

	DiscussInfo info;
	/**
	 * The board id as a string; it goes into the link and into both Tencent calls.
	 */
	String bbs;

	public static void shareGoods(Activity activity, DiscussInfo info, int type, String bbs, int requestCode) {
		Intent intent = new Intent(activity, EditShareDisInfoActivity.class);
		intent.putExtra("info", info);
		intent.putExtra("type", type);
		intent.putExtra("bbs", bbs);
		// Started for a result, so the caller gets requestCode back.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		info = (DiscussInfo) getIntent().getSerializableExtra("info");
		type = getIntent().getIntExtra("type", 0);
		bbs = getIntent().getStringExtra("bbs");
		// A null thread leaves the text empty.
		initViews(info == null ? "" : info.getTitle() + " " + url());
	}

	String url() {
		// For example, thread id 12 and board "3" give "...?page=1&limit=40&id=12&bbs_id=3".
		return "http://shop.example/index.php/Mobile/weitpl/qqtTlz/?page=1&limit=40&id=" + info.getId() + "&bbs_id=" + bbs;
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareDisInfoToQQ(this, info, body(), bbs, resultListener());
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareDisInfoToQZone(this, info, body(), bbs, resultListener());
		} else if (type == QApplication.FromSina) {
			sendToWeibo("EditShareDisInfoActivity");
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url(), rennResult());
		} else if (isWeixin()) {
			sendToWeixin("sharedis", info.getTitle(), url(), null);
		}
	}
}
