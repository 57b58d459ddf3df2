package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.data.GroupBuyGoods;
import com.renritor.yqq.ui.TitleView;

/**
 * An article's page ("url"), or a group-buy goods' page (its article id). Area 10 adds sharing and
 * comments.
 */
public class ArticleDetailActivity extends BaseActivity {

	static final String GROUP_BUY_URL = "http://api.example/index.php/AppWeb/FxArticle/articleDetail/?article_id=";

	public static void startActivity(Context context, String url, String title, String image, String articleId) {
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("article_id", articleId);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivity(Context context, String url, GroupBuyGoods goods, String articleId) {
		startActivity(context, url.length() == 0 ? GROUP_BUY_URL + articleId : url, goods.goods_name, goods.goods_image, articleId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		TitleView titleView = (TitleView) findViewById(R.id.header);
		titleView.setTitleText(getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		((WebView) findViewById(R.id.article_web)).loadUrl(getIntent().getStringExtra("url"));
	}
}
