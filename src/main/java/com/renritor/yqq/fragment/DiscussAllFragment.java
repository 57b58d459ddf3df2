/*
 * Shows discussion threads in a pull-to-refresh list backed by discussList. onCreate makes the
 * loader and handler, and onCreateView builds the list, empty view, footer and adapter.
 * onCreateView also stores the pixel width of a space and then starts the first load. A pull down
 * ends in refreshData, and loadMoreData asks for the next page only while hasMoreData is true.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.DiscussAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discussion board: threads page by page (pinned first), pull down to refresh, pull up for
 * more; a row opens the thread.
 */
public class DiscussAllFragment extends BaseFragment {

	Activity mActivity;
	PullToRefreshListView listView;
	EmptyView emptyView;
	View footerView;
	View footerTextView;
	/**
	 * discussList is the same object each time the view is rebuilt, and a new adapter is wrapped
	 * around it in onCreateView.
	 */
	List discussList = new ArrayList();
	DiscussAdapter adapter;
	DiscussAllLoader dataLoader;
	Handler handler;
	boolean hasMoreData = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		dataLoader = new DiscussAllLoader(this);
		handler = new DiscussAllHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discuss_all, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.discuss_list);
		emptyView = (EmptyView) view.findViewById(R.id.empty_view);
		// The empty view shows as loading until the first load ends.
		emptyView.setLoading(true);
		listView.setEmptyView(emptyView);
		// BOTH lets a pull down and a pull up each reach the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new DiscussAllPullRefreshListener(this));
		footerView = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerTextView = footerView.findViewById(R.id.footer_text);
		((ListView) listView.getRefreshableView()).addFooterView(footerView);
		// the width of one space of a title, which the rows (and the thread screen) indent by
		View row = inflater.inflate(R.layout.discuss_list_item, null, false);
		TextView title = (TextView) row.findViewById(R.id.tv_discuss_title);
		// measureText returns fractional pixels, and ceil rounds them up; for example 7.2 px is
		// stored as 8.
		SettingsManager.setIntValue(mActivity, "blank_occupy_px", (int) Math.ceil(title.getPaint().measureText(" ")));
		adapter = new DiscussAdapter(mActivity, discussList);
		listView.setAdapter(adapter);
		// Every time the view is created, the first page is requested again, before
		// onActivityCreated has run.
		refreshData();
		return view;
	}

	void refreshData() {
		dataLoader.loadData(true, false);
	}

	void loadMoreData() {
		// When hasMoreData is false, no request is made and message code 1 is sent to the handler
		// instead.
		if (!hasMoreData) {
			handler.sendEmptyMessage(1);
			return;
		}
		dataLoader.loadData(false, true);
	}

	void onFinishLoadData() {
		listView.onRefreshComplete();
	}

	void showEmptyView(EmptyView view, int drawable, String message) {
		// Forces the view to show even when the list has rows.
		view.setEmptyInfo(drawable, message);
		view.setVisibility(View.VISIBLE);
	}
}
