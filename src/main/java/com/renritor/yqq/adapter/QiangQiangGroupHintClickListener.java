/*
 * A handler installs this listener on a joined row's layout. A tap shows the already-joined hint
 * through the adapter's context, which must implement IShowHint.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.app.IShowHint;

class QiangQiangGroupHintClickListener implements View.OnClickListener {

	final QiangQiangGroupHandler handler;
	
	QiangQiangGroupHintClickListener(QiangQiangGroupHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View arg0) {
		if (handler.adapter.context != null) {
			((IShowHint) handler.adapter.context).showHint("啊哦，你已经加入我想要，不可重复加入哦");
		}
	}
}
