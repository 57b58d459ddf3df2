package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.ConfigDataManager;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.view.ClockDiag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A goods list filtered by getConfigData() (tag, channel, sort, price, type) in three picture modes
 * (0 list, 1 big pictures, 2 grid), loaded page by page by dataLoader. The goods of the locked page
 * (pageType 113) open a ClockDiag until the user shares.
 */
public abstract class BaseFilterGoodsListFragment extends BaseFragment {

	static int clickToken;
	static Random random = new Random();

	List<Goods> mGoods = new ArrayList<Goods>();
	Activity mActivity;
	EmptyView mEmptyView;
	FilterGoodsLoader dataLoader;
	GoodsListAdapter mAdapter;
	GoodsListAdapter bigerAdapter;
	GridAdapter gridAdapter;
	PullToRefreshListView mList;
	PullToRefreshListView bigerList;
	PullToRefreshListView gridList;
	View loadMoreView;
	View loadMoreText;
	View footerHintView;
	View footerHintText;
	ClockDiag clockDiag;
	boolean hasMore = true;
	int totalCount = -1;
	int refreshCount;
	int pageType;
	String clickSource;
	String clickTag;
	int displayMode;

	protected abstract String getPVname();

	protected abstract void setEmptyView(EmptyView emptyView);

	protected abstract ConfigDataManager getConfigData();

	protected abstract Map getParams(Map map);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		dataLoader = new FilterGoodsLoader(this, getConfigData());
		if (getConfigData() != null) {
			pageType = getConfigData().getTag_id();
		}
		clickSource = getPVname();
		clickTag = pageType + "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		mList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		bigerList = (PullToRefreshListView) view.findViewById(R.id.biger_goods_list);
		gridList = (PullToRefreshListView) view.findViewById(R.id.grid_goods_list);
		mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
		View footer = inflater.inflate(R.layout.list_loading_footer, null, false);
		loadMoreView = footer.findViewById(R.id.footer_layout);
		loadMoreText = footer.findViewById(R.id.footer_text);
		footerHintView = footer.findViewById(R.id.footer_divider);
		footerHintText = footer.findViewById(R.id.footer_progress);
		loadMoreView.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.GONE);
		mAdapter = new GoodsListAdapter(getActivity(), mGoods, false);
		bigerAdapter = new GoodsListAdapter(getActivity(), mGoods, true);
		gridAdapter = new GridAdapter(getActivity(), mGoods);
		gridAdapter.setOnGridItemClickListener(new GridGoodsItemClickListener(this));
		mList.setOnItemClickListener(new FilterGoodsItemClickListener(this));
		bigerList.setOnItemClickListener(new BigerFilterGoodsItemClickListener(this));
		mList.setOnRefreshListener(new FilterListRefreshListener(this));
		bigerList.setOnRefreshListener(new FilterPageRefreshListener(this));
		gridList.setOnRefreshListener(new FilterListCompleteRefreshListener(this));
		displayMode = QApplication.getApp().getModel();
		PullToRefreshListView[] lists = { mList, bigerList, gridList };
		for (int i = 0; i < lists.length; i++) {
			lists[i].setMode(PullToRefreshBase.Mode.BOTH);
			lists[i].setVisibility(i == displayMode ? View.VISIBLE : View.GONE);
		}
		getDesplayList().getRefreshableView().addFooterView(footer, null, false);
		getDesplayList().setEmptyView(mEmptyView);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList.setAdapter(mAdapter);
		bigerList.setAdapter(bigerAdapter);
		gridList.setAdapter(gridAdapter);
		updateData();
		mEmptyView.setLoading(true);
	}

	/** The list shown now. */
	public PullToRefreshListView getDesplayList() {
		return displayMode == 1 ? bigerList : displayMode == 2 ? gridList : mList;
	}

	public ListView getListView() {
		return mList.getRefreshableView();
	}

	public ListView getBigerListView() {
		return bigerList.getRefreshableView();
	}

	public ListView getGridView() {
		return gridList.getRefreshableView();
	}

	/** Loads the first page again (after a filter changed). */
	public void updateData() {
		refresh();
	}

	public void refresh() {
		dataLoader.refresh();
	}

	public void loadMore() {
		if (hasMore) {
			dataLoader.loadMore();
		} else {
			onFinishLoadData();
		}
	}

	public void notifyDataChanged() {
		mAdapter.notifyDataSetChanged();
		bigerAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	public void updateDisplay() {
		notifyDataChanged();
	}

	protected void onFinishLoadData() {
		mList.onRefreshComplete();
		bigerList.onRefreshComplete();
		gridList.onRefreshComplete();
	}

	protected void onRefreshNoNewData() {
		((IShowHint) getActivity()).showHint(getString(R.string.no_new_goods));
	}

	/** Opens the goods at index of goods. */
	public static void itemClickTo(List goods, int index, Activity activity, String clickSource, String clickTag,
			int refreshCount, int pageType, String filterName) {
		GoodsDetailActivity1.startActivity(activity, (Goods) goods.get(index));
	}
}
