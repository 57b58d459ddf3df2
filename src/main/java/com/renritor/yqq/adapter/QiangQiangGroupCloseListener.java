/*
 * Dialog button listener that dismisses the dialog it was clicked in, rather than any dialog
 * stored on the adapter.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class QiangQiangGroupCloseListener implements DialogInterface.OnClickListener {
	final QiangQiangGroupAdapter adapter;

			QiangQiangGroupCloseListener(QiangQiangGroupAdapter adapter) {
				this.adapter = adapter;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
