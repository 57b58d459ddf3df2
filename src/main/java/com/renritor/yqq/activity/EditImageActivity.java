/*
 * Share editor for one picture of an article. It reads the article, the image URL and the target
 * type from the intent, and fills the editable text with the article title. send() picks a route
 * by type: QQ and QZone take the URL directly, while Weibo and WeChat first load the picture
 * through ImageLoader, whose listener carries the edited text and does the sending.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.sns.TencentWrapper;
import com.renritor.yqq.sns.WeiboWrapper;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * The share editor of one picture of an article (imageUrl).
 */
public class EditImageActivity extends BaseEditShareActivity {

	Article article;
	String imageUrl;

	/**
	 * type is one of the QApplication.From* values or a WeChat target, and send() uses it to
	 * choose its branch.
	 */
	public static void shareImage(Activity activity, Article article, String imageUrl, int type) {
		Intent intent = new Intent(activity, EditImageActivity.class);
		intent.putExtra("article", article);
		intent.putExtra("image_url", imageUrl);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The article must be present, because its title is read right after this.
		article = (Article) getIntent().getSerializableExtra("article");
		imageUrl = getIntent().getStringExtra("image_url");
		type = getIntent().getIntExtra("type", 0);
		initViews(article.article_title);
	}

	@Override
	void send() {
		// Branches are tried in order and the first match wins; a type that matches none of them
		// sends nothing.
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareToQQFromImage(this, article, imageUrl, body(), new EditImageShareListener(this));
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareImageToQZoneFromArticle(this, article, imageUrl, body(), new EditImageFailListener(this));
		} else if (type == QApplication.FromSina) {
			// If weiboReady() returns false, nothing is loaded or sent.
			if (weiboReady()) {
				ImageLoader.getInstance().loadImage(imageUrl, new WeiboImageLoadingListener(this, WeiboWrapper.getInstance(this), body()));
			}
		} else if (isWeixin()) {
			// The last argument is true only for the WeChat timeline, so any other WeChat type is
			// sent as a chat.
			ImageLoader.getInstance().loadImage(imageUrl, new WeixinImageLoadingListener(this,
					new WXMediaMessage(new WXWebpageObject(imageUrl)), body(), type == SelectShareDialog.WEIXIN_TIMELINE));
		}
	}
}
