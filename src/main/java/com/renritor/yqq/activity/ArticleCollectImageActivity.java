package com.renritor.yqq.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * A collected article picture ("article_id", "article_title", "image_path"), under the article's
 * title.
 */
public class ArticleCollectImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_collect_image);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("article_title"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image_path"),
				(ImageView) findViewById(R.id.article_collect_image));
	}
}
