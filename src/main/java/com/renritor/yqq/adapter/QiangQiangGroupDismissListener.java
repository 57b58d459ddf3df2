package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class QiangQiangGroupDismissListener implements DialogInterface.OnClickListener {
	final QiangQiangGroupAdapter adapter;

			QiangQiangGroupDismissListener(QiangQiangGroupAdapter adapter) {
				this.adapter = adapter;
			}

			/**
			 * Closes only the clicked dialog and leaves the adapter untouched.
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
