/*
 * Login button of the group adapter's dialog. It starts LoginOrSignActivity from the adapter's
 * context and dismisses adapter.dialog, not the dialog passed in.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class QiangQiangGroupLoginListener implements DialogInterface.OnClickListener {
	final QiangQiangGroupAdapter adapter;

			QiangQiangGroupLoginListener(QiangQiangGroupAdapter adapter) {
				this.adapter = adapter;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginOrSignActivity.startActivity( adapter.context );
				adapter.dialog.dismiss();
			}
		}
