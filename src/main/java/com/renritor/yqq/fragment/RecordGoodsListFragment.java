/*
 * Shows the browsing history that RecordGoodsHelper keeps, in one of three pull-to-refresh lists
 * chosen by the app's picture mode. The two list adapters share goodsList, while the grid adapter
 * works on its own copy and has to be handed the goods again after each change. refresh rereads
 * the history, passes it through reloadList and ends every refresh indicator. It runs on each
 * onResume, which also posts refreshTask a minute later, and onPause removes that post. A receiver
 * for collection, mode, history and dislike broadcasts lives from onCreateView to onDestroyView.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.adapter.MyLikeAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history (浏览记录), kept on the phone by RecordGoodsHelper, in the picture mode of
 * the app: list, big pictures or grid.
 */
public class RecordGoodsListFragment extends BaseFragment {

	/**
	 * refresh replaces this with a freshly read list. The list adapters get it through setData,
	 * and the grid gets a copy in reloadList.
	 */
	ArrayList<Goods> goodsList;
	MyLikeAdapter listAdapter;
	MyLikeAdapter bottomAdapter;
	RecordGridAdapter gridAdapter;
	Activity mainActivity;
	Handler loadHandler = new RecordGoodsListHandler(this);
	View contentView;
	int firstVisible;
	PullToRefreshListView topRefreshView;
	PullToRefreshListView bottomRefreshView;
	PullToRefreshListView gridRefreshView;
	EmptyView emptyView;
	String sourcePage = "record";
	String sourceId = "0";
	int itemSource;
	RecordGoodsListRefreshTask refreshTask = new RecordGoodsListRefreshTask(this);
	RecordGoodsListBroadcastReceiver receiver;

	/** The grid of the history: it shows its own copy of the list. */
	static class RecordGridAdapter extends GridAdapter {
		/**
		 * The same list object the base adapter was given, so clearing and refilling it here
		 * changes what the grid draws.
		 */
		final List shown;

		RecordGridAdapter(Context context, List shown) {
			super(context, shown);
			this.shown = shown;
		}

		/**
		 * Copies the goods into the shown list. Later changes to the caller's list do not reach
		 * the grid until setData is called again.
		 */
		void setData(List goods) {
			shown.clear();
			shown.addAll(goods);
			notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mainActivity = getActivity();
		goodsList = (ArrayList<Goods>) RecordGoodsHelper.get(mainActivity).getRecordGoods();
		topRefreshView = (PullToRefreshListView) contentView.findViewById(R.id.goods_list);
		bottomRefreshView = (PullToRefreshListView) contentView.findViewById(R.id.biger_goods_list);
		gridRefreshView = (PullToRefreshListView) contentView.findViewById(R.id.grid_goods_list);
		emptyView = (EmptyView) contentView.findViewById(R.id.empty_view);
		// No loading state is shown here, so an empty history shows its message straight away.
		emptyView.setLoading(false);
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.record_empty);
		listAdapter = new MyLikeAdapter(mainActivity, goodsList, false);
		// Both list adapters are built on the same goodsList. The last flag is false for the list
		// shown in mode 0 and true for the big-picture list shown in mode 1.
		bottomAdapter = new MyLikeAdapter(mainActivity, goodsList, true);
		// The grid gets a copy, so its contents change only through setData.
		gridAdapter = new RecordGridAdapter(mainActivity, new ArrayList(goodsList));
		gridAdapter.setOnGridItemClickListener(new RecordGoodsListGridItemClickListener(this));
		topRefreshView.setAdapter(listAdapter);
		bottomRefreshView.setAdapter(bottomAdapter);
		gridRefreshView.setAdapter(gridAdapter);
		topRefreshView.setOnItemClickListener(new RecordGoodsListTopItemClickListener(this));
		bottomRefreshView.setOnItemClickListener(new RecordGoodsListBottomItemClickListener(this));
		topRefreshView.setOnRefreshListener(new RecordGoodsListRefreshListener(this));
		bottomRefreshView.setOnRefreshListener(new RecordGoodsListRefreshOnlyListener(this));
		gridRefreshView.setOnRefreshListener(new RecordGoodsListPullRefreshListener(this));
		// The three lists get the same setup: pulls from both ends, and each scroll listener gets
		// that list's own inner view.
		PullToRefreshListView[] lists = { topRefreshView, bottomRefreshView, gridRefreshView };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
			lists[i].setOnScrollListener(new RecordGoodsListScrollListener(this, lists[i].getRefreshableView()));
			lists[i].getRefreshableView().setOnTouchListener(new RecordGoodsListTouchListener(this));
		}
		// Before any broadcast arrives, only the list for the current picture mode is visible.
		loadByModel(QApplication.getApp().getModel(), false);

		receiver = new RecordGoodsListBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter("change_greate");
		filter.addAction("change_collection");
		filter.addAction("model_change");
		filter.addAction("record_goods_refresh");
		filter.addAction("dislike_refresh");
		LocalBroadcastManager.getInstance(mainActivity).registerReceiver(receiver, filter);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The history is reread on every resume, not only when the view is created.
		refresh();
		// Posted on the content view and removed in onPause, so the task only waits while the
		// fragment is resumed.
		contentView.postDelayed(refreshTask, 60 * 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		contentView.removeCallbacks(refreshTask);
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(mainActivity).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** Shows the list of the picture mode (0 list, 1 big, 2 grid). */
	void loadByModel(int model, boolean animate) {
		// Exactly one list is visible for model 0, 1 or 2. Any other value hides all three and
		// attaches the empty view to the top list.
		topRefreshView.setVisibility(model == 0 ? View.VISIBLE : View.GONE);
		bottomRefreshView.setVisibility(model == 1 ? View.VISIBLE : View.GONE);
		gridRefreshView.setVisibility(model == 2 ? View.VISIBLE : View.GONE);
		(model == 1 ? bottomRefreshView : model == 2 ? gridRefreshView : topRefreshView).setEmptyView(emptyView);
	}

	/** Reads the history again. */
	void refresh() {
		goodsList = (ArrayList<Goods>) RecordGoodsHelper.get(mainActivity).getRecordGoods();
		// The list adapters get the new list object here. The grid is updated in reloadList, after
		// the dislike filter.
		listAdapter.setData(goodsList);
		bottomAdapter.setData(goodsList);
		reloadList();
		onFinishLoadData();
	}

	/** Drops the disliked goods. */
	void reloadList() {
		// The grid takes its copy after this call, so the grid shows whatever this call leaves in
		// goodsList.
		BasePagedGoodsFragment.dropDislikedGoods(goodsList);
		listAdapter.notifyDataSetChanged();
		bottomAdapter.notifyDataSetChanged();
		gridAdapter.setData(goodsList);
	}

	void onFinishLoadData() {
		// All three are completed, since a pull can only have started on the visible one but which
		// one that is depends on the mode.
		topRefreshView.onRefreshComplete();
		bottomRefreshView.onRefreshComplete();
		gridRefreshView.onRefreshComplete();
	}
}
