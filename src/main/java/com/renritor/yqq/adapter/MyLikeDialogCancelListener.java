/*
 * Dialog button listener that keeps the adapter but does nothing when clicked.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class MyLikeDialogCancelListener implements DialogInterface.OnClickListener {

			final MyLikeAdapter adapter;

			MyLikeDialogCancelListener(MyLikeAdapter adapter) {
				this.adapter = adapter;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
			}
		}
