/*
 * Join tap on a group row. A logged-in user gets the adapter's join dialog for this position and
 * the holder's join layout; anyone else gets the login dialog.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.data.Account;

class QiangQiangGroupJoinClickListener implements View.OnClickListener {

	final int position;
	final QiangQiangGroupViewHolder holder;
	final QiangQiangGroupAdapter adapter;
	
	QiangQiangGroupJoinClickListener(QiangQiangGroupAdapter adapter, int position, QiangQiangGroupViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {
		if (Account.get().isLogined()) {
			adapter.showJoinDialog(position, holder.joinLayout);
		} else {
			adapter.showLoginDialog();
		}
	}

}
