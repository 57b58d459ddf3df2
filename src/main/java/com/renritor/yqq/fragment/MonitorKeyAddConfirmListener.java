/*
 * Dialog "yes" handler that opens the captured monitor key in the fragment's editor, reaching the
 * fragment through the action listener that built it.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;

class MonitorKeyAddConfirmListener implements DialogInterface.OnClickListener {
	final MonitorKey key;
	final MonitorKeyActionListener2 parent;
	MonitorKeyAddConfirmListener(MonitorKeyActionListener2 parent, MonitorKey data) {
		this.parent = parent;
		this.key = data;
	}
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		parent.fragment.editMonitorKey( key );
	}
}
