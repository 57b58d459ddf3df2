/*
 * Lists the goods a user watches, from the "getStareAtGoods" address under MonitorKeysHelper.URL,
 * in one pull-to-refresh list backed by mGoods and StareAtGoodsAdapter. onCreateView wires the
 * list, registers a receiver for "change_collection", starts a first refresh through mDataLoader
 * and posts autoRefreshTask on mHandler after 60000 ms. onDestroyView removes both the task and
 * the receiver. Every refresh and load-more variant forwards to mDataLoader, and getParams adds
 * type "0" to the request. A long press asks in a dialog before
 * StareAtGoodsCollectionClickListener acts on that index.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.adapter.AttentionGoodsListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.AttentionGoods;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods the user stares at (collected goods with their price watch), paged, pulled to refresh,
 * redrawn every minute; a long press stops staring at a goods.
 */
public class BaseStareAtGoodsListFragment extends BaseFragment {

	/**
	 * Built once, when the class loads, by appending "getStareAtGoods" to MonitorKeysHelper.URL;
	 * getRequstUrl returns it.
	 */
	static final String URL = MonitorKeysHelper.URL + "getStareAtGoods";

	List<AttentionGoods> mGoods = new ArrayList<AttentionGoods>();
	PullToRefreshListView mList;
	StareAtGoodsAdapter mAdapter;
	EmptyView mEmptyView;
	/**
	 * Field initializers run when the fragment is constructed. The loader, handler, receiver and
	 * task therefore exist before onCreateView, and the same objects serve every view rebuilt
	 * during the fragment's life.
	 */
	StareAtGoodsDataLoader mDataLoader = new StareAtGoodsDataLoader(this);
	Handler mHandler = new Handler();
	Activity mActivity;
	LayoutInflater inflater;
	boolean isScrolling;
	boolean hasMoreData = true;
	int firstVisibleItems;
	long lastRefreshTime;
	int refreshCount;
	String itemSource = "stare_at";
	String itemTag = "";
	StareAtGoodsReceiver receiver = new StareAtGoodsReceiver(this);
	StareAtGoodsAutoRefreshTask autoRefreshTask = new StareAtGoodsAutoRefreshTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.fragment_stare_at_goods, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.stare_at_list);
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mEmptyView = (EmptyView) view.findViewById(R.id.stare_at_empty);
		// A click anywhere on the empty view acts as the retry, not just a click on an action
		// button.
		mEmptyView.setOnClickListener(new StareAtGoodsRetryClickListener(this));
		// The subclass header is added before setAdapter, because older Android ListView versions
		// reject a header added after an adapter is set.
		addHeaderView((ListView) mList.getRefreshableView());
		mAdapter = new StareAtGoodsAdapter(mActivity, mGoods);
		mList.setAdapter(mAdapter);
		mList.setOnRefreshListener(new StareAtGoodsRefreshListener(this));
		mList.setOnScrollListener(new StareAtGoodsScrollListener(this));
		mList.setOnItemClickListener(new StareAtGoodsItemClickListener(this));
		((ListView) mList.getRefreshableView()).setOnItemLongClickListener(new StareAtGoodsItemLongClickListener(this));
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, new IntentFilter("change_collection"));
		mEmptyView.setLoading(true);
		refresh(true, false);
		// The task is removed in onDestroyView together with the receiver, so neither outlives the
		// view that started them.
		mHandler.postDelayed(autoRefreshTask, 60000L);
		return view;
	}

	@Override
	public void onDestroyView() {
		mHandler.removeCallbacks(autoRefreshTask);
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** A subclass puts its header (counts) above the goods. */
	void addHeaderView(ListView listView) {
	}

	void refresh() {
		mDataLoader.refresh();
	}

	/** showLoading: the empty view spins meanwhile; silent: no hint about new goods. */
	void refresh(boolean showLoading, boolean silent) {
		// setLoading takes the flag as given, so showLoading=false also turns off a spinner left
		// on by an earlier call.
		mEmptyView.setLoading(showLoading);
		mDataLoader.refresh();
	}

	void loadMore() {
		mDataLoader.loadMore();
	}

	void loadMoreWithSilent() {
		mDataLoader.loadMore();
	}

	void autoRefresh() {
		mDataLoader.refresh();
	}

	void refreshHeaderView() {
	}

	void refreshListView() {
		mAdapter.notifyDataSetChanged();
	}

	void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.stare_at_empty);
		mList.setEmptyView(emptyView);
	}

	void onFinishLoadData() {
		mList.onRefreshComplete();
	}

	void onRefreshNoNewData() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.hint_no_more_data, Toast.LENGTH_SHORT).show();
		}
	}

	PullToRefreshListView getDesplayList() {
		return mList;
	}

	String getRequstUrl() {
		return URL;
	}

	/**
	 * Writes into the map passed in and returns that same map. The caller's map gains "type" =
	 * "0", replacing any value it held under that key.
	 */
	Map getParams(Map params) {
		params.put("type", "0");
		return params;
	}

	/** Asks before the goods at index is no longer stared at. */
	void itemLongClickTo(int index) {
		// Out-of-range positions return before any dialog opens. With 3 goods, index 3 or -1
		// returns at once, while index 2 opens the dialog.
		if (index < 0 || index >= mGoods.size()) {
			return;
		}
		CommonAlertDialog dialog = new CommonAlertDialog(getActivity());
		dialog.show();
		dialog.setMessage(getString(R.string.stare_at_stop_confirm), 0, 0);
		dialog.setNegtiveButton(getString(R.string.cancel), new StareAtGoodsDialogCancelListener(this));
		// Only OK acts on the goods, through StareAtGoodsCollectionClickListener holding the
		// index; Cancel has its own listener.
		dialog.setPositiveButton(getString(R.string.ok), new StareAtGoodsCollectionClickListener(this, index));
	}

	/** Opens the goods' detail. */
	static void itemClickTo(Goods goods, int position, Activity activity, String itemSource, String itemTag,
			int refreshCount, int type, Context context) {
		GoodsDetailActivity1.startActivity(activity, goods);
	}

	/** The watched goods rows, with the marks of what changed (mSub). */
	static class StareAtGoodsAdapter extends AttentionGoodsListAdapter {
		SparseIntArray mSub = new SparseIntArray();

		StareAtGoodsAdapter(Context context, List<AttentionGoods> goods) {
			super(context, goods);
		}
	}
}
