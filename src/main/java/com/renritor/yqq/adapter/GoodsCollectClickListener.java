/*
 * Handles the collect choice in a goods row's popup. A logged-in user gets the adapter's collect
 * button starred and recoloured, and the item's current collection_status goes to
 * Account.doCollection. Anyone else gets the adapter's login dialog. Either way the adapter's
 * shared popupWindow is dismissed, so it must exist when this runs.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Account;

class GoodsCollectClickListener implements View.OnClickListener {
	/**
	 * Index into the adapter's items, captured when the row was bound.
	 */
	final int position;
	final GoodsListAdapter.ItemViewHolder holder;
	final GoodsListAdapter adapter;

	GoodsCollectClickListener(GoodsListAdapter adapter,
			GoodsListAdapter.ItemViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// 喜欢
		if (Account.get().isLogined()) {
			adapter.collectButton.setImageResource(R.drawable.ic_star_on);
			adapter.collectButton.setTextColor(0xffff9500);
			// Writes the image's on-screen x and y into the adapter's shared location array; only
			// the NewMainActivity branch passes them and the measured size on.
			holder.image.getLocationOnScreen(adapter.location);
			if (adapter.context instanceof NewMainActivity) {
				QLog.LOGD("是主activity");
				Account.get().doCollection(0,
						adapter.getItem(position).collection_status,
						holder.layout, holder.goToSeeIcon,
						adapter.getItem(position), adapter.location[0], adapter.location[1],
						holder.image.getMeasuredWidth(),
						holder.image.getMeasuredHeight());
			} else {
				Account.get().doCollection(0,
						adapter.getItem(position).collection_status,
						holder.layout, holder.goToSeeIcon,
						adapter.getItem(position));
			}
		} else {
			adapter.showLoginDialog();
		}
		adapter.popupWindow.dismiss();
	}
}
