/*
 * Handles the dislike choice in a my-like row's popup. It highlights the adapter's dislike button,
 * then asks the adapter to show the dislike reasons for this goods, passing its image view and
 * item. The shared popup is then dismissed.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Goods;

//不喜欢
class MyLikeDislikeClickListener implements View.OnClickListener {

	final long goodsId;
	final ImageView imageView;
	final Goods goods;
	final MyLikeAdapter adapter;

	MyLikeDislikeClickListener(MyLikeAdapter adapter,
			long goodsId, ImageView imageView, Goods goods) {
		this.adapter = adapter;
		this.goodsId = goodsId;
		this.imageView = imageView;
		this.goods = goods;
	}

	@Override
	public void onClick(View arg0) {
		adapter.dislikeButton.setImageResource(R.drawable.ic_dislike_goods_on);
		adapter.dislikeButton.setTextColor(0xffff9500);
		adapter.showDislikeReasons(goodsId, imageView, goods);
		adapter.popupWindow.dismiss();
	}

}
