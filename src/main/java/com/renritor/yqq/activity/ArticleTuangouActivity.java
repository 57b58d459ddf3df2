/*
 * Shows the group-buy articles in a pull-to-refresh list with a loading footer.
 * ArticleTuangouLoader does the loading: a pull-down calls load(true), and a pull-up goes through
 * loadMore to load(false). onFinishLoadData and onRefreshNoNewData both end the refresh animation.
 * The adapter and the click handler both read mArticles. itemClickTo is static: it opens an
 * article through the application context and appends its id to the application's read list.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy articles (channel 33) on a screen of their own.
 */
public class ArticleTuangouActivity extends BaseActivity implements IShowHint {

	/**
	 * The adapter and itemClickTo both read this list, so a row index must match a list index.
	 */
	List mArticles = new ArrayList();
	boolean hasMoreData = true;
	boolean isScrolling;
	PullToRefreshListView refreshListView;
	EmptyView emptyView;
	View loadingFooter;
	View loadingFooterText;
	View noDataLayout;
	View noDataText;
	ArticleFiveListAdapter adapter;
	ArticleTuangouLoader loader;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, ArticleTuangouActivity.class));
	}

	/** Opens the article at position (none for a position outside the list). */
	public static void itemClickTo(List articles, int position, String categoryId, String sourceType) {
		// Rejects any index outside the list, including -1 when the refresh header row is tapped.
		if (position < 0 || position >= articles.size()) {
			return;
		}
		Article article = (Article) articles.get(position);
		// The extra starts with "&" because openArticle appends it to a link that already has a
		// query.
		ArticleDetailActivity.openArticle(QApplication.getApp(), article, "&channel_id=" + categoryId + "&source=" + sourceType);
		// Ids are appended with a trailing comma: two reads give, for example, "12,13,".
		QApplication.getApp().read_article_id += article.article_id + ",";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_tuangou);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText("团购");
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		refreshListView = (PullToRefreshListView) findViewById(R.id.article_list);
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		noDataLayout = findViewById(R.id.no_data_layout);
		noDataText = findViewById(R.id.no_data_text);
		refreshListView.setEmptyView(emptyView);
		// BOTH enables pull-down, mapped to a reload, and pull-up, mapped to the next batch.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnScrollListener(new ArticleScrollListener(this));
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loader.load(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadMore();
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The pull-to-refresh list puts its header at row 0, so tapping the first article
				// gives position 1, which becomes index 0.
				itemClickTo(mArticles, position - 1, "33", "tuangou");
			}
		});
		View footer = getLayoutInflater().inflate(R.layout.list_loading_footer, null, false);
		loadingFooter = footer.findViewById(R.id.footer_layout);
		loadingFooterText = footer.findViewById(R.id.footer_text);
		((ListView) refreshListView.getRefreshableView()).addFooterView(footer);
		adapter = new ArticleFiveListAdapter(this, mArticles);
		// The adapter reaches the inner ListView, which also holds the footer.
		refreshListView.setAdapter(adapter);
		loader = new ArticleTuangouLoader(this);
		// The first load counts as a refresh.
		loader.load(true);
	}

	void loadMore() {
		loader.load(false);
	}

	void onFinishLoadData() {
		refreshListView.onRefreshComplete();
	}

	/**
	 * Having no new data ends the refresh the same way a finished load does.
	 */
	void onRefreshNoNewData() {
		onFinishLoadData();
	}

	@Override
	public void showHint(String hint) {
		// Hints from the loader appear as toasts.
		showToastInfo(hint);
	}
}
