/*
 * Shows a pull-to-refresh list of red-packet activities whose kind and row layout come from the
 * flag and layoutType arguments set by newInstance. onCreate builds the loader and handler,
 * onCreateView builds the list, its footer and its listeners, and onActivityCreated wires the
 * adapter over mActivityData. onActivityCreated also registers the local broadcast receiver,
 * starts the first load and schedules the one-second task. The refresh and scroll listeners, the
 * receiver, the loader, the handler and the periodic task are each given this fragment. onDestroy
 * stops the handler and unregisters the receiver.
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
import com.renritor.yqq.adapter.UnoficialActivityAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.DataLoader_UnOficial_Activity;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of red-packet activities (flag 1 going on, 2 ended), paged by dataLoader; its countdowns
 * are redrawn once a second.
 */
public class BaseUnoficialRedPaperFragment extends BaseFragment {

	/**
	 * The same list object is given to the adapter in onActivityCreated, and refreshListData
	 * redraws the rows from it.
	 */
	List mActivityData = new ArrayList();
	boolean hasMoreData = true;
	boolean isScrolling;
	View footerLayout;
	View footerDivider;
	EmptyView loadingView;
	UnoficialActivityAdapter activityAdapter;
	DataLoader_UnOficial_Activity dataLoader;
	PullToRefreshListView pullList;
	Handler mHandler;
	String userId;
	int hideOnlineMode;
	int flag;
	int layoutType;
	UnofficialRedPaperBroadcastReceiver receiver;

	/**
	 * Create the fragment through this method, because onCreate reads both values with
	 * getArguments().getInt and would throw NullPointerException if there were no arguments
	 * Bundle.
	 */
	public static BaseUnoficialRedPaperFragment newInstance(int flag, int layoutType) {
		BaseUnoficialRedPaperFragment f = new BaseUnoficialRedPaperFragment();
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		args.putInt("layoutType", layoutType);
		f.setArguments(args);
		return f;
	}

	/**
	 * Uses fragment.getString, so the fragment must be attached to an activity when this is
	 * called.
	 */
	static void showEmptyHint(BaseUnoficialRedPaperFragment fragment, EmptyView loadingView) {
		loadingView.setEmptyInfo(R.drawable.empty_image, fragment.getString(R.string.red_paper_empty));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flag = getArguments().getInt("flag");
		layoutType = getArguments().getInt("layoutType");
		// The loader and handler exist before any view does, so both are ready when
		// onActivityCreated starts the first load and posts the one-second task.
		dataLoader = new UnofficialRedPaperDataLoader(this);
		mHandler = new UnofficialRedPaperHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_unofficial_red_paper_list, container, false);
		pullList = (PullToRefreshListView) view.findViewById(R.id.red_paper_list);
		loadingView = (EmptyView) view.findViewById(R.id.empty_view);
		// The list shows loadingView only while the adapter is empty, so the same view serves as
		// the loading indicator and as the empty hint.
		pullList.setEmptyView(loadingView);
		// BOTH lets a pull down and a pull up each reach the refresh listener.
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setOnRefreshListener(new UnofficialRedPaperRefreshListener(this));
		pullList.setOnScrollListener(new UnofficialRedPaperScrollListener(this));
		// The footer is inflated with no parent so that it can be added as a ListView footer
		// instead of into the container.
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		footerLayout = footer.findViewById(R.id.footer_layout);
		footerDivider = footer.findViewById(R.id.footer_divider);
		((ListView) pullList.getRefreshableView()).addFooterView(footer);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This needs pullList from onCreateView, so it cannot run any earlier; flag and layoutType
		// tell the adapter which kind of rows to draw.
		activityAdapter = new UnoficialActivityAdapter(getActivity(), mActivityData, layoutType, flag);
		pullList.setAdapter(activityAdapter);
		receiver = new UnofficialRedPaperBroadcastReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("refresh_red_paper_list"));
		loadingView.setLoading(true);
		refreshActivities();
		// The first tick comes 1000 ms after the first load starts, and it is posted on mHandler
		// so that onDestroy can cancel it.
		mHandler.postDelayed(new UnofficialRedPaperPeriodicRefresher(this), 1000);
	}

	@Override
	public void onDestroy() {
		// Passing null removes every pending Runnable and message on mHandler, which stops the
		// periodic ticks before the view goes away.
		mHandler.removeCallbacksAndMessages(null);
		// receiver stays null if the fragment is destroyed before onActivityCreated has run.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	void refreshActivities() {
		// (true, false) asks for the first page again, while loadMoreActivities passes (false,
		// true) to get the next page.
		dataLoader.load(true, false);
	}

	void loadMoreActivities() {
		dataLoader.load(false, true);
	}

	/** Redraws the rows (their countdowns). */
	void refreshListData() {
		activityAdapter.notifyDataSetChanged();
	}

	void onFinishLoadData() {
		// Ends the pull indicator of pullList; if this is not called after a load, the list keeps
		// showing its refreshing state.
		pullList.onRefreshComplete();
	}

	/** The user's seller state may have changed: load the list again. */
	void checkIsWeishang() {
		refreshActivities();
	}
}
