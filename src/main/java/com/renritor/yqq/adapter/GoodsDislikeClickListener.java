/*
 * Handles the dislike choice in a goods row's popup. It highlights the adapter's dislike button,
 * hands the captured id and the item at this position to dislikeGoods, then closes the shared
 * popup.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.R;

// 不喜欢
class GoodsDislikeClickListener implements View.OnClickListener {
	final long goodsId;
	final int position;
	final GoodsListAdapter adapter;

	GoodsDislikeClickListener(GoodsListAdapter adapter, long goodsId,
			int position) {
		this.adapter = adapter;
		this.goodsId = goodsId;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.dislikeButton.setImageResource(R.drawable.ic_dislike_goods_on);
		adapter.dislikeButton.setTextColor(0xffff9500);
		adapter.dislikeGoods(goodsId, adapter.getItem(position));
		adapter.popupWindow.dismiss();
	}
}
