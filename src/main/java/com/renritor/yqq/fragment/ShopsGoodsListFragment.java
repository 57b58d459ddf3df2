package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.GoodsListAdapter;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.GoodsListRequest;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the shops the user follows: pull down for the newest, pull up for more; a goods
 * opens our detail page. The rows are redrawn every minute.
 */
public class ShopsGoodsListFragment extends BaseFragment {

	static final String URL = "http://api.example/index.php/Mobile/Goods/getShopsGoods";
	static final int PAGE_SIZE = 20;

	PullToRefreshListView pullRefreshView;
	List<Goods> goodsList = new ArrayList<Goods>();
	GoodsListAdapter adapter;
	View autoRefreshView;
	int page;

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
		loadData(true);
		return view;
	}

	/** The first page (refresh) or the next one. */
	void loadData(final boolean refresh) {
		final int next = refresh ? 1 : page + 1;
		Networking.get().makeRequst(new GoodsListRequest(URL + "?page=" + next + "&limit=" + PAGE_SIZE, new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				if (refresh) {
					goodsList.clear();
				}
				goodsList.addAll((List) response);
				page = next;
				adapter.notifyDataSetChanged();
				pullRefreshView.onRefreshComplete();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pullRefreshView.onRefreshComplete();
			}
		}));
	}
}
