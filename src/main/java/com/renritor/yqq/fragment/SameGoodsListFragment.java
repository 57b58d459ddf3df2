/*
 * Lists the goods related to one goods by filling in the hooks of BaseGoodsListFragment. The
 * request address and the goods_id and type parameters all come from the arguments bundle that
 * newInstance builds, so the fragment must be created through newInstance. After each redraw of
 * the list, it sends a local "has__goods" broadcast if at least one goods is present.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.R;
import com.renritor.yqq.ui.EmptyView;

import java.util.Map;

/**
 * The goods related to one goods (SameGoodsListActivity), from the address it is given.
 */
public class SameGoodsListFragment extends BaseGoodsListFragment {

	/**
	 * Puts the address, goods id and type into the arguments, where getRequstUrl and getParams
	 * read them back; a fragment's arguments survive the system recreating it.
	 */
	public static SameGoodsListFragment newInstance(String url, int goodsId, String type) {
		SameGoodsListFragment fragment = new SameGoodsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("goods_id", goodsId);
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/** Tells the screen ("has__goods") once goods are there. */
	@Override
	public void refreshDisplayList() {
		super.refreshDisplayList();
		// The broadcast goes out only when mGoods is non-empty after the superclass redraw, so an
		// empty result sends nothing.
		if (mGoods.size() > 0) {
			LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("has__goods"));
		}
	}

	@Override
	protected Map getParams(Map map) {
		// The id is sent as a string, so 42 becomes "42". The map passed in is filled and then
		// returned.
		map.put("goods_id", getArguments().getInt("goods_id") + "");
		map.put("type", getArguments().getString("type"));
		return map;
	}

	@Override
	protected String getRequstUrl() {
		return getArguments().getString("url");
	}

	@Override
	protected void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.ic_wishlist_empty, R.string.same_goods_empty);
	}

	/**
	 * The getType, getPVname, getTag_Id and getTag_Title hooks return fixed values: 0, an empty
	 * name, 0 and null.
	 */
	@Override
	protected int getType() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.goods_popup_same);
	}

	@Override
	protected String getPVname() {
		return "";
	}

	@Override
	protected int getTag_Id() {
		return 0;
	}

	@Override
	protected String getTag_Title() {
		return null;
	}
}
