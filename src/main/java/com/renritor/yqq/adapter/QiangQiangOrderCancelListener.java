/*
 * Dialog button listener for the order adapter that does nothing on click; it only keeps the
 * adapter reference.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class QiangQiangOrderCancelListener implements DialogInterface.OnClickListener {
		final QiangQiangOrderAdapter adapter;

			QiangQiangOrderCancelListener(QiangQiangOrderAdapter adapter) {
				this.adapter = adapter;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
			}
		}
