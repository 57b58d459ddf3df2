/*
 * Opens the action popup for a goods row, or shows a short no-network toast when offline. Any
 * popup the adapter still holds is dismissed and dropped first. initmPopupWindowView must then
 * assign a new popupWindow, which is placed from the row layout's screen position.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

/**
 * 弹出框
 */
class GoodsItemPopupListener implements View.OnClickListener{
	final int position;
	final Goods goods;
	final GoodsListAdapter.ItemViewHolder holder;
	final GoodsListAdapter adapter;

	GoodsItemPopupListener(GoodsListAdapter adapter, int position,
			Goods goods, GoodsListAdapter.ItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.goods = goods;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {
		if (!NetWorkHelper.IsHaveInternet(adapter.context)) {
			Toast.makeText(adapter.context, R.string.network_not_available,
					Toast.LENGTH_SHORT).show();
		} else {
			if (adapter.popupWindow != null) {
				if (adapter.popupWindow.isShowing()) {
					adapter.popupWindow.dismiss();
				}
				adapter.popupWindow = null;
			}
			adapter.initmPopupWindowView(position, goods.id, holder);
			holder.layout.getLocationOnScreen(adapter.location);
			// Places the popup at the row's bottom-right corner, pulled back by the offsets and 10
			// pixels lower. For example, a row at (0, 300) sized 720×200 with offsets 400 and 50
			// gives x = 0 - 400 + 720 = 320 and y = 300 - 50 + 200 + 10 = 460.
			adapter.popupWindow.showAtLocation(arg0, android.view.Gravity.NO_GRAVITY, adapter.location[0]
					- adapter.popupOffsetX
					+ holder.layout.getWidth(), adapter.location[1] - adapter.popupOffsetY
					+ holder.layout.getHeight() + 10);
		}
	}
}
