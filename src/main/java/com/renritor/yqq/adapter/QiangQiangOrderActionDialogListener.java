/*
 * Confirm button of the order action dialog, branching on type. Type 1 copies the part of
 * adapter.copyText after the colon to the clipboard and shows a toast; type 3 calls doReport.
 * Every type then dismisses adapter.dialog.
 */
package com.renritor.yqq.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.utils.Qoast;

class QiangQiangOrderActionDialogListener implements DialogInterface.OnClickListener {
	final int type;
	final int position;
	final int action;
	final QiangQiangOrderAdapter adapter;

			QiangQiangOrderActionDialogListener(QiangQiangOrderAdapter adapter,
					int type, int position, int action) {
				this.adapter = adapter;
				this.type = type;
				this.position = position;
				this.action = action;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (type == 1) {
					// Full-width colons are normalised first, so "code：123" and "code:123" both
					// give "123" at index 1. Text with no colon makes split[1] throw, and a second
					// colon cuts the value there.
					adapter.copyText = adapter.copyText.replace("：", ":");
					String[] split = adapter.copyText.split(":");
					ClipboardManager cmb = (ClipboardManager) adapter.context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(split[1]);
					Qoast.showToast("复制成功");
				} else if (type == 3) {
					adapter.doReport(position, action);
				}
				adapter.dialog.dismiss();
			}
		}
