/*
 * Share editor for one goods block inside an article. The text is the block's title and its goods
 * link. send() tries QZone first, then WeChat, then Weibo, then Renren. wbShareFinished turns a
 * Weibo result code into a success or failure call on the open screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.sns.TencentWrapper;

/**
 * The share editor of a goods block of an article (extra: the goods link).
 */
public class EditShareArticleGoodsActivity extends BaseEditShareActivity {

	String extra;
	String title;
	String imageUrl;
	Article article;

	public static void shareGoods(Activity activity, String extra, String title, String imageUrl, Article article, int type) {
		Intent intent = new Intent(activity, EditShareArticleGoodsActivity.class);
		intent.putExtra("extra", extra);
		intent.putExtra("title", title);
		intent.putExtra("image_url", imageUrl);
		intent.putExtra("article", article);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extra = getIntent().getStringExtra("extra");
		title = getIntent().getStringExtra("title");
		imageUrl = getIntent().getStringExtra("image_url");
		article = (Article) getIntent().getSerializableExtra("article");
		type = getIntent().getIntExtra("type", 0);
		// A null title or extra is joined in as the text "null".
		initViews(title + " " + extra);
	}

	@Override
	void send() {
		// There is no QQ-friends branch, so that type sends nothing from this screen.
		if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareToQZoneGoodsFromArticle(this, extra, title, imageUrl, body(), article,
					new GoodsUiListener(this));
		} else if (isWeixin()) {
			sendToWeixin("sharegoods", title, extra, null);
		} else if (type == QApplication.FromSina) {
			sendToWeibo("EditShareArticleGoodsActivity");
		} else if (type == QApplication.FromRenren) {
			// Renren gets only the goods link, with the base class's result callback.
			sendToRenren(extra, rennResult());
		}
	}

	/** which: the target's place (2 QZone, 3 Weibo); qid: its QApplication.From* value. */
	void shareSucceed(int which, int qid) {
		shareSucceed();
	}

	/** Weibo's result (WeiboBackActivity, "EditShareArticleGoodsActivity"): GoodsWeiboListener tells it. */
	public static void wbShareFinished(Context context, int result) {
		// The result is applied only if the base class's current screen is one of these; otherwise
		// it is dropped.
		if (current instanceof EditShareArticleGoodsActivity) {
			GoodsWeiboListener listener = new GoodsWeiboListener((EditShareArticleGoodsActivity) current);
			// 0 means success; any other value is passed to onFail as the error code.
			if (result == 0) {
				listener.onSuccess("");
			} else {
				listener.onFail(result);
			}
		}
	}
}
