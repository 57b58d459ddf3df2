/*
 * Lists the articles of category "33" in one pull-to-refresh list with a load-more footer, backed
 * by mArticles and ArticleFiveListAdapter. onCreate makes the loader and handler, and onCreateView
 * builds the list, empty view and footer. onActivityCreated sets the adapter, registers a receiver
 * for three article actions and asks for the first page. Refreshes and loads of more articles go
 * through loadData to loader.load, and onRefreshNoNewData hands the hint to the handler as message
 * 1.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy articles (channel 33), page by page; pull down refreshes, pull up or scrolling near
 * the end loads more, a row opens the article.
 */
public class BaseTuanGouArticleFragment extends BaseFragment {

	List mArticles = new ArrayList();
	boolean hasMoreData = true;
	boolean isScrolling;
	View footerView;
	View footerProgressView;
	View footerLayout;
	View footerDivider;
	EmptyView loadingView;
	ArticleFiveListAdapter articleAdapter;
	PullToRefreshListView pullList;
	String categoryId = "33";
	String sourceType = "tuangou";
	TuanGouArticleDataLoader loader;
	Handler handler;
	TuanGouArticleBroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader and handler are made in onCreate, before any view exists, so one pair serves
		// every view built during the fragment's life.
		loader = new TuanGouArticleDataLoader(this);
		handler = new TuanGouArticleHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_list, container, false);
		pullList = (PullToRefreshListView) view.findViewById(R.id.article_list);
		loadingView = (EmptyView) view.findViewById(R.id.empty_view);
		loadingView.setEmptyAction(R.string.retry, new TuanGouArticleRetryClickListener(this));
		pullList.setEmptyView(loadingView);
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setOnRefreshListener(new TuanGouArticleRefreshListener(this));
		pullList.setOnScrollListener(new TuanGouArticleScrollListener(this));
		pullList.setOnItemClickListener(new TuanGouArticleItemClickListener(this));
		footerView = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerLayout = footerView.findViewById(R.id.footer_layout);
		footerProgressView = footerView.findViewById(R.id.footer_progress);
		footerDivider = footerView.findViewById(R.id.footer_divider);
		((ListView) pullList.getRefreshableView()).addFooterView(footerView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		articleAdapter = new ArticleFiveListAdapter(getActivity(), mArticles);
		pullList.setAdapter(articleAdapter);
		receiver = new TuanGouArticleBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_greate");
		filter.addAction("change_article_collection");
		filter.addAction("change_article_common_on_count");
		// The receiver stays registered until onDestroy, across any view rebuilt in between.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		loadData(true, false);
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void loadData(boolean isFirstReq, boolean more) {
		// loader.load receives isFirstReq alone. refreshArticles passes true for the first page,
		// and loadMoreArticles passes false for the next page.
		loader.load(isFirstReq);
	}

	void refreshArticles() {
		loadData(true, false);
	}

	void loadMoreArticles() {
		loadData(false, true);
	}

	void onFinishLoadData() {
		pullList.onRefreshComplete();
	}

	void onRefreshNoNewData() {
		// Message 1 goes through the handler's queue rather than running now, and
		// TuanGouArticleHandler decides what it shows.
		handler.sendEmptyMessage(1);
	}
}
