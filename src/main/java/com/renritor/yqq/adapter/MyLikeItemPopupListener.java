/*
 * Shows the action popup for a my-like row, or a no-network toast when offline. A popup the
 * adapter still holds is dismissed and dropped. initmPopupWindowView then builds a new one bound
 * to the row's support image and places it relative to the row layout on screen.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

class MyLikeItemPopupListener implements View.OnClickListener{
	final int position;
	final Goods goods;
	final MyLikeAdapter.ViewHolder holder;
	final MyLikeAdapter adapter;

	MyLikeItemPopupListener(MyLikeAdapter adapter, int position,
			Goods goods, MyLikeAdapter.ViewHolder holder) {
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
			adapter.initmPopupWindowView(position, goods.id, holder.supportImageView);
			holder.layout.getLocationOnScreen(adapter.location);
			// For example, a row at (20, 500) sized 700×180 with offsets 400 and 60 gives x = 20 -
			// 400 + 700 = 320 and y = 500 - 60 + 180 = 620. Unlike the goods popup, it adds no
			// extra 10 pixels.
			adapter.popupWindow.showAtLocation(arg0, android.view.Gravity.NO_GRAVITY,
					adapter.location[0]
							- adapter.popupOffsetX + holder.layout.getWidth(),
					adapter.location[1] - adapter.popupOffsetY
							+ holder.layout.getHeight());
		}
	}
}
