/*
 * Shows a collected picture from the "image_path" extra using Universal Image Loader, under the
 * "article_title" extra. The title's right button opens WapSelectShareDialog. The share type
 * picked there goes to EditImageActivity.shareImage together with the picture path and an Article
 * built from the extras. The prices the dialog reports are not used.
 */
package com.renritor.yqq.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.fragment.WapSelectShareDialog;
import com.renritor.yqq.ui.TitleView;

/**
 * A collected article picture ("article_id", "article_title", "image_path"), under the article's
 * title; the title's right slot shares it.
 */
public class ArticleCollectImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_collect_image);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("article_title"));
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				new WapSelectShareDialog(ArticleCollectImageActivity.this, new WapSelectShareDialog.onSelectShareButtonListener() {
					@Override
					public void onSelectShareButton(int type, String price, String old_price) {
						Article article = new Article();
						String id = getIntent().getStringExtra("article_id");
						// A null or empty id becomes 0; a non-numeric id makes Long.parseLong
						// throw NumberFormatException.
						article.article_id = id == null || id.length() == 0 ? 0 : Long.parseLong(id);
						article.article_title = getIntent().getStringExtra("article_title");
						// The extras are read when the share is chosen, straight from the intent
						// that started the screen.
						EditImageActivity.shareImage(ArticleCollectImageActivity.this, article, getIntent().getStringExtra("image_path"), type);
					}
				}).show();
			}
		});
		// displayImage loads the picture in the background and sets it on the view when it is
		// ready.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image_path"),
				(ImageView) findViewById(R.id.article_collect_image));
	}
}
