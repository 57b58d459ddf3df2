/*
 * Shows the same already-joined hint, reaching the context straight from the adapter. A null
 * context skips it, and a context without IShowHint makes the cast throw.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.app.IShowHint;

class QiangQiangGroupHintListener implements View.OnClickListener {
	final QiangQiangGroupAdapter adapter;

	QiangQiangGroupHintListener(QiangQiangGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.context != null) {
			((IShowHint) adapter.context).showHint("啊哦，你已经加入我想要，不可重复加入哦");
		}
	}

}
