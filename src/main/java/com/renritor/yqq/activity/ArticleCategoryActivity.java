/*
 * Shows the articles of one category under the title passed in. The "category_id" extra becomes
 * the "channel_id" argument of CategoryArticleFragment, a BaseArticleListFragment that supplies
 * its request URL and passes the base class's parameter map through unchanged. The fragment is
 * added only on a fresh start, since the fragment manager restores it after recreation.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.BaseArticleListFragment;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import java.util.Map;

/**
 * The articles of one category ("category_id", e.g. 41 the weishang announcements) under its title.
 */
public class ArticleCategoryActivity extends BaseFragmentActivity {

	public static void startActivity(Context context, String categoryId, String title) {
		Intent intent = new Intent(context, ArticleCategoryActivity.class);
		intent.putExtra("category_id", categoryId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title_fragment);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("title"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			// The key changes here: the fragment reads its id from "channel_id", not
			// "category_id".
			args.putString("channel_id", getIntent().getStringExtra("category_id"));
			CategoryArticleFragment fragment = new CategoryArticleFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}

	/** The category's articles (Fx/getArticleList with its channel_id). */
	public static class CategoryArticleFragment extends BaseArticleListFragment {

		/**
		 * The title and the page-view name are both empty for this screen.
		 */
		@Override
		protected String getTitle() {
			return "";
		}

		@Override
		protected String getPVname() {
			return "";
		}

		/**
		 * Leaves the empty view untouched.
		 */
		@Override
		protected void setEmptyView(EmptyView emptyView) {
		}

		@Override
		protected String getRequstUrl() {
			return "http://api.example/index.php/Mobile/Fx/getArticleList";
		}

		/**
		 * Returns the map it is given without adding any parameters, so the request carries only
		 * what the base class puts in.
		 */
		@Override
		protected Map getParams(Map map) {
			return map;
		}

		@Override
		protected int getType() {
			return 0;
		}
	}
}
