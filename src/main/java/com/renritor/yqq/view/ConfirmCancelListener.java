package com.renritor.yqq.view;

import android.content.DialogInterface;

/**
 * Cancel of the login prompt of a comment row: closes it.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final LinearLayoutForListView listView;

	ConfirmCancelListener(LinearLayoutForListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listView.confirmDialog.dismiss();
	}
}
