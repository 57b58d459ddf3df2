/*
 * Base for screens that list sellers in a pull-to-refresh list; subclasses provide the title, the
 * request address, the parameters and the empty-view setup. onCreate builds the loader and
 * handler, onCreateView builds the list, footer, retry action and listeners, and onActivityCreated
 * attaches the adapter over mWeixinData. It then registers the "change_greate" receiver and
 * requests the first page. Every load goes through loadData into mLoader. onFinishLoadData,
 * onRefreshNoMoreData and onRefreshNoNewData are the ends a load can reach.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.WeixinDetailActivity;
import com.renritor.yqq.adapter.WeixinListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.DataLoader_WeiShang;
import com.renritor.yqq.data.WeixinData;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of WeChat sellers, loaded page by page by mLoader, refreshed by pulling down, paged by
 * pulling up or scrolling near the end; a row opens the seller.
 */
public abstract class BaseWeiShangListFragment extends BaseFragment {

	/**
	 * Captured in onCreate and used in place of getActivity() for the adapter, the broadcast
	 * manager and the toast.
	 */
	Activity mActivity;
	List mWeixinData = new ArrayList();
	PullToRefreshListView mList;
	EmptyView mEmptyView;
	WeixinListAdapter adapter;
	DataLoader_WeiShang mLoader;
	Handler mHandler;
	View footerView;
	View footerTextView;
	boolean isHaveOtherData = true;
	boolean isScrolling;
	WeiShangBroadcastReceiver receiver;

	/**
	 * The four abstract hooks are not called by any code in this class itself.
	 */
	protected abstract String getTitle();

	protected abstract String getRequstUrl();

	protected abstract Map getParams(Map map);

	protected abstract void setEmptyView(EmptyView emptyView);

	/** Opens the seller at position of list. */
	public static void itemClickTo(List list, int position, Activity activity) {
		// Positions outside 0..size-1 are ignored rather than throwing IndexOutOfBoundsException;
		// each element of list must be a WeixinData, or the cast fails.
		if (position >= 0 && position < list.size()) {
			WeixinDetailActivity.startActivity(activity, (WeixinData) list.get(position), "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mLoader = new WeiShangListLoader(this);
		mHandler = new WeiShangListHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weishang_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.weixin_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		// The empty view's retry button is handed this fragment through EmptyViewRetryListener.
		mEmptyView.setEmptyAction(R.string.retry, new EmptyViewRetryListener(this));
		mList.setEmptyView(mEmptyView);
		// BOTH lets a pull down and a pull up each reach WeiShangPullRefreshListener.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new WeiShangPullRefreshListener(this));
		mList.setOnScrollListener(new WeiShangScrollListener(this));
		mList.setOnItemClickListener(new WeiShangItemClickListener(this));
		// The footer is inflated without a parent so that it can be added to the inner ListView.
		footerView = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerTextView = footerView.findViewById(R.id.footer_text);
		((ListView) mList.getRefreshableView()).addFooterView(footerView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new WeixinListAdapter(mActivity);
		adapter.setData(mWeixinData);
		mList.setAdapter(adapter);
		receiver = new WeiShangBroadcastReceiver(this);
		// The list listens for the local "change_greate" broadcast until onDestroy unregisters it.
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, new IntentFilter("change_greate"));
		// The first page is requested as soon as the adapter is attached.
		loadData(true, false);
	}

	@Override
	public void onDestroy() {
		// receiver stays null if the fragment is destroyed before onActivityCreated has run.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * refresh = true asks for the first page and loadMore = true for the next one; refresh() and
	 * loadMore() are the only two combinations used here.
	 */
	void loadData(boolean refresh, boolean loadMore) {
		mLoader.load(refresh, loadMore);
	}

	void refresh() {
		loadData(true, false);
	}

	void loadMore(boolean auto) {
		loadData(false, true);
	}

	void onFinishLoadData() {
		// Ends the pull indicator; if this is not called after a load, the list stays in its
		// refreshing state.
		mList.onRefreshComplete();
	}

	void onRefreshNoMoreData() {
		Toast.makeText(mActivity, R.string.no_more_data_hint, Toast.LENGTH_SHORT).show();
	}

	void onRefreshNoNewData() {
		// What message code 1 does is decided by the handler built in onCreate.
		mHandler.sendEmptyMessage(1);
	}
}
