/*
 * Applies a successful join on the handler's looper thread. Message code 8, posted by
 * QiangQiangGroupJoinResponseListener, carries the row position in arg1 and the join layout in
 * obj. Other codes are ignored.
 */
package com.renritor.yqq.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.renritor.yqq.data.QiangQiangGoods;

@SuppressLint("HandlerLeak")
class QiangQiangGroupHandler extends Handler {

	final QiangQiangGroupAdapter adapter;

	QiangQiangGroupHandler(QiangQiangGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			QiangQiangGoods group = adapter.goodsList.get(msg.arg1);
			// Bumps order_count and sets is_for_me to 1 on the entry, then swaps the layout's
			// listener for the repeat-join hint before refreshing the list.
			group.order_count++;
			group.is_for_me = 1;
			((LinearLayout) msg.obj)
					.setOnClickListener(new QiangQiangGroupHintClickListener(
							this));
			adapter.notifyDataSetChanged();
			adapter.onJoinSucceed();
			break;
		}
	}
}
