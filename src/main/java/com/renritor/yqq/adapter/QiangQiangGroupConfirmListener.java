/*
 * Confirm button of the join dialog. It reads goods_id and status_step of the group entry at the
 * captured position and passes them to adapter.joinGroup, with the position and the row's join
 * layout. It then dismisses the dialog.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class QiangQiangGroupConfirmListener implements DialogInterface.OnClickListener {

	final LinearLayout layout;
	final int position;
	final QiangQiangGroupAdapter adapter;

	QiangQiangGroupConfirmListener(QiangQiangGroupAdapter adapter,
			int position, LinearLayout layout) {
		this.adapter = adapter;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.joinGroup("" + adapter.goodsList.get(position).goods_id,
				adapter.goodsList.get(position).status_step, position, layout);
		dialog.dismiss();
	}

}
