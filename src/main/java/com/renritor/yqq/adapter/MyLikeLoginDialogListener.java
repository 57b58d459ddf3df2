/*
 * Login button of the adapter's dialog. It starts LoginOrSignActivity from the adapter's context,
 * then dismisses adapter.dialog rather than the dialog passed in.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class MyLikeLoginDialogListener implements DialogInterface.OnClickListener {

			final MyLikeAdapter adapter;

			MyLikeLoginDialogListener(MyLikeAdapter adapter) {
				this.adapter = adapter;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				LoginOrSignActivity.startActivity( adapter.context );
				adapter.dialog.dismiss();
			}
		}
