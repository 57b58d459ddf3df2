/*
 * Share editor for an article. The text is a news-style prefix, the title and a tracking link. QQ
 * and QZone get the article and the edited body. Weibo and WeChat first load image() through
 * ImageLoader, whose listener sends once the picture is loaded. Renren gets only the link.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.ArticleContent;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.sns.TencentWrapper;
import com.renritor.yqq.sns.WeiboWrapper;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * The share editor of an article. WeChat and Weibo get the article's first picture (loaded first).
 */
public class EditShareArticleActivity extends BaseEditShareActivity {

	Article article;

	public static void shareArticle(Activity activity, Article article, int type) {
		Intent intent = new Intent(activity, EditShareArticleActivity.class);
		intent.putExtra("article", article);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		article = (Article) getIntent().getSerializableExtra("article");
		type = getIntent().getIntExtra("type", 0);
		// The article must be present, because its title and its fields in url() are read right
		// away.
		initViews("【抢抢快报】" + article.article_title + " " + url());
	}

	/**
	 * The share URL must have no query string of its own, since "?" is appended. For example,
	 * article_id 7 with type t gives "...?article_id=7&device_id=<device>&qid=t", which tags the
	 * share with the device and the target.
	 */
	String url() {
		return article.article_share_url + "?article_id=" + article.article_id + "&device_id=" + Utils.getDeviceUniqueID()
				+ "&qid=" + type;
	}

	/** The first picture of the article, else the app's. */
	String image() {
		// Only content items of type 2 or 3 with a non-empty image_url count. For example, [type
		// 1, type 2 with "", type 3 with a URL] returns the type-3 URL.
		for (int i = 0; i < article.content.size(); i++) {
			ArticleContent content = (ArticleContent) article.content.get(i);
			if ((content.type == 2 || content.type == 3) && content.image_url != null && content.image_url.length() > 0) {
				return content.image_url;
			}
		}
		return TencentWrapper.URL_IMAGE;
	}

	@Override
	void send() {
		if (type == QApplication.FromQQFriends) {
			TencentWrapper.get(this).shareToQQFromArticle(this, article, body(), new ArticleWeiboListener(this));
		} else if (type == QApplication.FromQZONE) {
			TencentWrapper.get(this).shareToQZoneFromArticle(this, article, body(), new ArticleUiListener(this));
		} else if (type == QApplication.FromSina) {
			if (weiboReady()) {
				ImageLoader.getInstance().loadImage(image(),
						new ArticleImageLoadingListener(this, WeiboWrapper.getInstance(this), body()));
			}
		} else if (type == QApplication.FromRenren) {
			sendToRenren(url(), new ArticleRennCallback(this));
		} else if (isWeixin()) {
			// The WeChat web object points at url(), so the link keeps its qid for the target.
			ImageLoader.getInstance().loadImage(image(), new ArticleWeixinImageListener(this,
					new WXMediaMessage(new WXWebpageObject(url())), body(), type == SelectShareDialog.WEIXIN_TIMELINE));
		}
	}

	/** which: the target's place (0 Renren, 1 QQ, 2 QZone, 3 Weibo); qid: its QApplication.From* value. */
	void shareSucceed(int which, int qid) {
		// Both arguments are ignored, so every target ends in the same shareSucceed().
		shareSucceed();
	}
}
