/*
 * Lists the articles the user has shared, loading them twenty at a time into a pull-to-refresh
 * list that pulls only from its end. loadMoreArticles asks for page + 1, and
 * SharedArticlesResponseListener hands the array to getArticleInfo. That method advances page only
 * when the reply had items, then signals SharedArticleHandler with 0 for new rows or 1 for the
 * end. The pull, scroll, retry and item-click listeners each hold this activity. clickContext and
 * clickSource hold the from and source values that itemClickTo can add to an article's query.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The articles the user has shared (Fx/getMySharedArticles), page by page; a row opens the
 * article.
 */
public class MySharedArticleActivity extends BaseActivity {

	static final String SHARED_URL = "http://api.example/index.php/Mobile/Fx/getMySharedArticles";
	static final int PAGE_SIZE = 20;

	List mArticles = new ArrayList();
	String clickContext = "my_shared";
	String clickSource = "article";
	boolean hasMoreArticles = true;
	boolean isScrolling;
	PullToRefreshListView pullToRefreshView;
	EmptyView loadMoreView;
	ArticleFiveListAdapter articleAdapter;
	JSONArray articleData;
	Handler handler = new SharedArticleHandler(this);
	int page;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MySharedArticleActivity.class));
	}

	/** Opens the article at position (none for a position outside the list). */
	public static void itemClickTo(List articles, int position, String context, String source) {
		// Any position outside 0..size-1 returns quietly, so with 20 articles a position of 20 or
		// -1 opens nothing.
		if (position < 0 || position >= articles.size()) {
			return;
		}
		// The article opens from the application context, so the caller needs no Activity, and the
		// defaults give the extra string "&from=my_shared&source=article".
		ArticleDetailActivity.openArticle(QApplication.getApp(), (Article) articles.get(position), "&from=" + context + "&source=" + source);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_tuangou);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText("我分享的文章");
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.article_list);
		loadMoreView = (EmptyView) findViewById(R.id.empty_view);
		loadMoreView.setEmptyAction(R.string.retry, new ArticleReloadClickListener(this));
		pullToRefreshView.setEmptyView(loadMoreView);
		// Only the pull at the end of the list is allowed, and there is no pull-down from the top.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshView.setOnRefreshListener(new ArticlePullRefreshListener(this));
		pullToRefreshView.setOnScrollListener(new ArticleScrollListener2(this));
		pullToRefreshView.setOnItemClickListener(new ArticleItemClickListener(this));
		articleAdapter = new ArticleFiveListAdapter(this, mArticles);
		pullToRefreshView.setAdapter(articleAdapter);
		// page is still 0 here, so this first request asks for page 1.
		loadMoreArticles();
	}

	void loadMoreArticles() {
		Map params = new HashMap();
		// page counts the pages already received, so after 2 pages the request sends "3".
		params.put("page", (page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		// Method 0 is a GET in Volley, so the parameters are also folded into the URL by
		// splitParamsWithUrlToInterface, and the map is still passed along.
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(SHARED_URL, params),
				new SharedArticlesResponseListener(this), params);
	}

	/** A page of shared articles arrived. */
	void getArticleInfo(JSONArray array) {
		List list = Article.fromJSONArray(array);
		// An empty page marks the end without moving page, so any later load asks for the same
		// page again.
		if (list.isEmpty()) {
			hasMoreArticles = false;
			handler.sendEmptyMessage(1);
			return;
		}
		page++;
		// A fresh list is built from the old items plus the new ones, so the old list object
		// itself is left unchanged.
		mArticles = new ArrayList(mArticles);
		mArticles.addAll(list);
		// A short page is taken as the last one: 20 items keep hasMoreArticles true, while 7 items
		// set it to false.
		hasMoreArticles = list.size() >= PAGE_SIZE;
		handler.sendEmptyMessage(0);
	}

	void onFinishLoadData() {
		// Stops both the pull spinner and the empty view's loading state, whichever of them
		// started the load.
		pullToRefreshView.onRefreshComplete();
		loadMoreView.setLoading(false);
	}
}
