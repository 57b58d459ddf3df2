/*
 * Shows a web page in a WebView and lets the user share it. Callers start it through the static
 * helpers, which put the url, title, image, article id and a goods flag into the intent. onCreate
 * rebuilds an Article from those extras. shareListener sends it to the goods editor or the article
 * editor, depending on the flag. shareReceiver repeats the last chosen share type when a local
 * "SHARE" broadcast arrives; it is registered in onCreate and unregistered in onDestroy.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.ArticleChannel;
import com.renritor.yqq.data.GroupBuyGoods;
import com.renritor.yqq.fragment.WapSelectShareDialog;
import com.renritor.yqq.ui.TitleView;

/**
 * An article's page ("url"), or a group-buy goods' page (its article id). The title's right slot
 * shares the article, or the goods block of a goods' page.
 */
public class ArticleDetailActivity extends BaseActivity {

	/**
	 * The article id is appended to this prefix.
	 */
	static final String GROUP_BUY_URL = "http://api.example/index.php/AppWeb/FxArticle/articleDetail/?article_id=";

	Article article;
	String image;
	boolean isGoods;
	/**
	 * The last share type picked; shareReceiver repeats it, and it stays 0 if nothing has been
	 * picked yet.
	 */
	int shareType;

	public static void startActivity(Context context, String url, String title, String image, String articleId) {
		startActivity(context, url, title, image, articleId, false);
	}

	/** Opens an article of a list: its link with the user's sign, the device and the list's qid, then extra. */
	public static void openArticle(Context context, Article article, String extra) {
		// extra must begin with "&": for example "&channel_id=33&source=tuangou" is appended after
		// the qid pair.
		String url = article.article_url + "?usersign=" + Account.get().getUser_sign() + "&article_id="
				+ article.article_id + "&device_id=" + Utils.getDeviceUniqueID() + "&qid=" + QApplication.FromArticleList + extra;
		startActivity(context, url, article.article_title, article.image, article.article_id + "");
	}

	static void startActivity(Context context, String url, String title, String image, String articleId, boolean goods) {
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("image", image);
		intent.putExtra("article_id", articleId);
		intent.putExtra("goods", goods);
		// A context that is not an activity, such as the application that itemClickTo passes in,
		// can start an activity only with FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivity(Context context, String url, GroupBuyGoods goods, String articleId) {
		// An empty url falls back to GROUP_BUY_URL plus the id; url itself must not be null.
		startActivity(context, url.length() == 0 ? GROUP_BUY_URL + articleId : url, goods.goods_name, goods.goods_image, articleId, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		TitleView titleView = (TitleView) findViewById(R.id.header);
		String url = getIntent().getStringExtra("url");
		String id = getIntent().getStringExtra("article_id");
		article = new Article();
		// A null or empty id becomes 0; a non-numeric id throws NumberFormatException.
		article.article_id = id == null || id.length() == 0 ? 0 : Long.parseLong(id);
		article.article_title = getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title");
		// The share link is the url without its query: "host/a?x=1" becomes "host/a". The "url"
		// extra must be present.
		article.article_share_url = url.split("\\?")[0];
		// the lists name the article's channel in its link (its share title follows it)
		ArticleChannel channel = new ArticleChannel();
		// A missing or empty channel_id gives channel 0; a non-numeric one throws
		// NumberFormatException.
		String channelId = android.net.Uri.parse(url).getQueryParameter("channel_id");
		channel.channel_id = channelId == null || channelId.length() == 0 ? 0 : Integer.parseInt(channelId);
		article.channel_list.add(channel);
		image = getIntent().getStringExtra("image");
		isGoods = getIntent().getBooleanExtra("goods", false);
		titleView.setTitleText(article.article_title);
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				new WapSelectShareDialog(ArticleDetailActivity.this, shareListener).show();
			}
		});
		((WebView) findViewById(R.id.article_web)).loadUrl(url);
		LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, new IntentFilter("SHARE"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
		super.onDestroy();
	}

	final WapSelectShareDialog.onSelectShareButtonListener shareListener = new WapSelectShareDialog.onSelectShareButtonListener() {
		@Override
		public void onSelectShareButton(int type, String price, String old_price) {
			shareType = type;
			if (isGoods) {
				// A goods share gets the full url, query included, and the image extra.
				EditShareArticleGoodsActivity.shareGoods(ArticleDetailActivity.this, getIntent().getStringExtra("url"),
						article.article_title, image, article, type);
			} else {
				EditShareArticleActivity.shareArticle(ArticleDetailActivity.this, article, type);
			}
		}
	};

	/** Weibo bound for a share ("SHARE"): the share goes on with the type chosen. */
	final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Replays the saved type with empty prices.
			shareListener.onSelectShareButton(shareType, "", "");
		}
	};
}
