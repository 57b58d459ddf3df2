/*
 * Pages through the articles the user has shared, twenty per request, and shows them in a list
 * that loads more when pulled from its end. loadMore asks for the page after the last non-empty
 * one received. getArticleInfo takes a received page, appends it to mArticles, updates page and
 * canLoadMore, then messages handler. onFinishLoadData ends both the pull and the loading
 * indicators.
 */
package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The articles the user has shared (Fx/getMySharedArticles), as a page of the weishang articles.
 */
public class MySharedArticleFragment extends BaseFragment {

	static final String SHARED_URL = "http://api.example/index.php/Mobile/Fx/getMySharedArticles";
	static final int PAGE_SIZE = 20;

	ArticleFiveListAdapter adapter;
	List mArticles = new ArrayList();
	String listType = "weishang";
	String listId = "shared";
	boolean canLoadMore = true;
	boolean isScrolling;
	PullToRefreshListView refreshView;
	EmptyView loadingView;
	JSONArray articleArray;
	Handler handler = new MySharedArticleHandler(this);
	/**
	 * Count of non-empty pages received. It starts at 0, so the first request asks for page 1.
	 */
	int page;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_list, container, false);
		refreshView = (PullToRefreshListView) view.findViewById(R.id.article_list);
		loadingView = (EmptyView) view.findViewById(R.id.empty_view);
		loadingView.setEmptyAction(R.string.retry, new MySharedArticleRetryListener(this));
		refreshView.setEmptyView(loadingView);
		// Only a pull from the bottom fires the refresh listener, which suits paging that only
		// appends.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshView.setOnRefreshListener(new MySharedArticlePullRefreshListener(this));
		refreshView.setOnScrollListener(new MySharedArticleScrollListener(this));
		refreshView.setOnItemClickListener(new MySharedArticleItemClickListener(this));
		adapter = new ArticleFiveListAdapter(getActivity(), mArticles);
		refreshView.setAdapter(adapter);
		// The first page is requested as soon as the view exists.
		loadMore();
		return view;
	}

	void loadMore() {
		Map params = new HashMap();
		// After two pages have arrived, this asks for page 3 with limit 20.
		params.put("page", (page + 1) + "");
		params.put("limit", PAGE_SIZE + "");
		// Method 0 is GET in Volley's Request.Method. The same params are built into the URL and
		// also passed to the request.
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(SHARED_URL, params),
				new MySharedArticleResponseListener(this), params);
	}

	/** A page of shared articles arrived. */
	void getArticleInfo(JSONArray array) {
		List list = Article.fromJSONArray(array);
		// An empty page stops further loading and leaves page unchanged. It sends message 1
		// instead of 0 to handler.
		if (list.isEmpty()) {
			canLoadMore = false;
			handler.sendEmptyMessage(1);
			return;
		}
		page++;
		// The received items are added to a new list built from the old one, and mArticles then
		// refers to that new list.
		mArticles = new ArrayList(mArticles);
		mArticles.addAll(list);
		// A short page is taken as the last one: 20 items keep loading on, 7 turn it off.
		canLoadMore = list.size() >= PAGE_SIZE;
		handler.sendEmptyMessage(0);
	}

	void onFinishLoadData() {
		refreshView.onRefreshComplete();
		// Both indicators are cleared, whichever started the load.
		loadingView.setLoading(false);
	}
}
