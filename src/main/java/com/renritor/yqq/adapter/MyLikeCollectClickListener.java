/*
 * Handles the like choice in a my-like row's popup. A logged-in user gets the star highlighted,
 * the row image disabled and Account.doCollection called with the item's status. If the goods
 * reads as not collected afterwards, the adapter also shows the like reasons. Anyone else gets the
 * login dialog. The popup closes in both cases.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;

//喜欢
class MyLikeCollectClickListener implements View.OnClickListener {

		final ImageView imageView;
		final Goods goods;
		final long goodsId;
		final MyLikeAdapter adapter;

		MyLikeCollectClickListener(MyLikeAdapter adapter,
				ImageView imageView, Goods goods, long goodsId) {
			this.adapter = adapter;
			this.imageView = imageView;
			this.goods = goods;
			this.goodsId = goodsId;
		}

		@Override
		public void onClick(View arg0) {

			if (Account.get().isLogined()) {
				adapter.collectButton.setImageResource(R.drawable.ic_star_on);
				adapter.collectButton.setTextColor(0xffff9500);
				imageView.setEnabled(false);
				Account.get().doCollection(0, goods.collection_status,
						imageView, goods);

				if (!goods.collection_status)
				{
					adapter.showLikeReasons(goodsId, imageView);
				}
			} else {
				adapter.showLoginDialog();
			}
			adapter.popupWindow.dismiss();
		}

	}
