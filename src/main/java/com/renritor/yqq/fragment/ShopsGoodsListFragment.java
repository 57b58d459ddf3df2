package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.GoodsDataLoader;
import com.renritor.yqq.app.PreloadGoodsData;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the shops the user follows: pull down for the newest, pull up for more (GoodsDataLoader);
 * a goods opens our detail page. The rows are redrawn every minute. The pages of two shops' first goods
 * are warmed in a hidden WebView (PreloadGoodsData).
 */
public class ShopsGoodsListFragment extends BaseFragment {

	static final String URL = "http://api.example/index.php/Mobile/Goods/getShopsGoods";

	PullToRefreshListView pullRefreshView;
	List<Goods> goodsList = new ArrayList<Goods>();
	GoodsListAdapter adapter;
	View autoRefreshView;
	WebView preloadView;
	PreloadGoodsData preloadData;
	GoodsDataLoader loader = new GoodsDataLoader() {
		@Override
		protected String getUrl() {
			return URL;
		}

		@Override
		protected void onReceiveData(boolean refresh, List goods) {
			if (refresh) {
				goodsList.clear();
			}
			if (goods != null) {
				goodsList.addAll(goods);
				preloadData.preload(goods);
			}
			adapter.notifyDataSetChanged();
			pullRefreshView.onRefreshComplete();
		}

		@Override
		protected void onError(boolean refresh, QError error) {
			pullRefreshView.onRefreshComplete();
		}

		@Override
		protected void onNoNewData() {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
		pullRefreshView = (PullToRefreshListView) view.findViewById(R.id.goods_list);
		view.findViewById(R.id.biger_goods_list).setVisibility(View.GONE);
		view.findViewById(R.id.grid_goods_list).setVisibility(View.GONE);
		EmptyView emptyView = (EmptyView) view.findViewById(R.id.empty_view);
		emptyView.setEmptyAction(R.string.retry, new RefreshClickListener(this));
		pullRefreshView.setEmptyView(emptyView);
		pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		pullRefreshView.setOnItemClickListener(new GoodsItemClickListener(this));
		adapter = new GoodsListAdapter(getActivity(), goodsList, false);
		pullRefreshView.setAdapter(adapter);
		autoRefreshView = pullRefreshView;
		autoRefreshView.postDelayed(new AdapterRefreshRunnable(this), 60000);
		preloadView = new WebView(getActivity());
		preloadData = new PreloadGoodsData(preloadView);
		loadData(true);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (preloadView != null) {
			preloadView.destroy();
			preloadView = null;
		}
	}

	/** The first page (refresh) or the next one; past the last page there is nothing to wait for. */
	void loadData(boolean refresh) {
		if (!refresh && !loader.hasMore()) {
			pullRefreshView.onRefreshComplete();
			return;
		}
		loader.load(refresh);
	}
}
