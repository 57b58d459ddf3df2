/*
 * Opens the related-recommendations goods list for the captured goods id, then dismisses the
 * adapter's popup. The adapter's context is cast to Activity, so it must be one.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.activity.SameGoodsListActivity;

//相关推荐
class GoodsSameRecommendClickListener implements View.OnClickListener {


	final long goodsId;
	final GoodsListAdapter adapter;

	GoodsSameRecommendClickListener(GoodsListAdapter adapter, long goodsId) {
		this.adapter = adapter;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View arg0) {
		SameGoodsListActivity.startActivity((Activity) adapter.context,
				"http://api.example/index.php/Mobile/Goods/getRecommendGoods", "相关推荐", (int) goodsId, "0");
		adapter.popupWindow.dismiss();
	}

}
