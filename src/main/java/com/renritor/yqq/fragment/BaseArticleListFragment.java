/*
 * Loads an article list page by page into mArticles, which the adapter shows. loadData(true) asks
 * for page 1 and replaces the list, while loadData(false) asks for page+1 and appends to it.
 * isLoading drops any call made while a request is out, and hasMoreData stops scroll paging once a
 * page comes back short. Subclasses supply the url, title, type, extra parameters and empty view,
 * and onFinishLoadData hands the empty view to setEmptyView after each load, whether it succeeded
 * or failed.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.adapter.ArticleFiveListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.EmptyView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An article list: pages of getRequstUrl() ("page" from 1, "limit", "type", and the "channel_id"
 * argument when given), refreshed by pulling down, paged by pulling up or scrolling near the end; a
 * row opens the article.
 */
public abstract class BaseArticleListFragment extends BaseFragment {

	static final int PAGE_SIZE = 20;

	Activity mActivity;
	List mArticles = new ArrayList();
	PullToRefreshListView mList;
	EmptyView mEmptyView;
	ArticleFiveListAdapter mAdapter;
	/**
	 * The last page that loaded, 0 before any; it changes only when a request succeeds.
	 */
	int page;
	boolean hasMoreData = true;
	boolean isLoading;

	protected abstract String getTitle();

	protected abstract String getPVname();

	protected abstract void setEmptyView(EmptyView emptyView);

	protected abstract String getRequstUrl();

	protected abstract Map getParams(Map map);

	protected abstract int getType();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.article_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		mList.setEmptyView(mEmptyView);
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				loadData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadData(false);
			}
		});
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Scroll paging starts once the last visible row is within four of the total. For
				// example, with total 24, first 12 and visible 8 reach 20 and trigger it. It is
				// skipped while the list is empty, after a short page, or during a pull refresh.
				if (mArticles.size() >= 1 && first + visible >= total - 4 && hasMoreData && !mList.isRefreshing()) {
					loadData(false);
				}
			}
		});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Clicked positions include the list's header views, so these are subtracted to
				// index mArticles; a tap on a header gives a negative index, which openArticle
				// ignores.
				openArticle(position - getListView().getHeaderViewsCount());
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new ArticleFiveListAdapter(mActivity, mArticles);
		mList.setAdapter(mAdapter);
		loadData(true);
	}

	public ListView getListView() {
		return mList.getRefreshableView();
	}

	/** Asks for the first page (refresh) or the next one. */
	void loadData(final boolean refresh) {
		// A second call while a request is out is dropped, even a refresh, so two pages are never
		// requested at once.
		if (isLoading) {
			return;
		}
		isLoading = true;
		// A refresh always asks for page 1; otherwise the next page after the last one loaded,
		// e.g. 4 after page 3.
		final int requestPage = refresh ? 1 : page + 1;
		Map map = new HashMap();
		map.put("page", requestPage + "");
		map.put("limit", PAGE_SIZE + "");
		map.put("type", getType() + "");
		if (getArguments() != null && getArguments().getString("channel_id") != null) {
			map.put("channel_id", getArguments().getString("channel_id"));
		}
		// The subclass receives the base map and returns the map used both in the url and as the
		// request parameters.
		map = getParams(map);
		String url = Utils.splitParamsWithUrlToInterface(getRequstUrl(), map);
		// 0 is the method value that Volley uses for GET.
		Networking.get().makeRequst(0, url, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				isLoading = false;
				List list = Article.fromJSONArray(response.optJSONArray("data"));
				if (refresh) {
					mArticles.clear();
				}
				mArticles.addAll(list);
				// page moves only on success, so after a failure the next loadData(false) asks for
				// the same page again.
				page = requestPage;
				// A full page of 20 rows means more may follow; 19 or fewer ends scroll paging
				// until a refresh succeeds with a full page.
				hasMoreData = list.size() >= PAGE_SIZE;
				onFinishLoadData();
			}

			@Override
			public void onError(QError error) {
				isLoading = false;
				// An error leaves the list and page as they were, and only clears the flag and
				// settles the list's views.
				onFinishLoadData();
			}
		}, map);
	}

	void onFinishLoadData() {
		mAdapter.notifyDataSetChanged();
		mList.onRefreshComplete();
		mEmptyView.setLoading(false);
		setEmptyView(mEmptyView);
	}

	/** Opens the article at index (of mArticles) and marks it read. */
	void openArticle(int index) {
		if (index < 0 || index >= mArticles.size()) {
			return;
		}
		Article article = (Article) mArticles.get(index);
		ArticleDetailActivity.openArticle(mActivity, article, "");
		// Read ids pile up as a comma-ended string, e.g. "12,40,", and the redraw that follows
		// rebinds the rows after the change.
		QApplication.getApp().read_article_id += article.article_id + ",";
		mAdapter.notifyDataSetChanged();
	}
}
