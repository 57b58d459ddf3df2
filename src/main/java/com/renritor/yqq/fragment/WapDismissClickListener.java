/*
 * Dialog button that dismisses the fragment's dialog field rather than the DialogInterface it
 * receives.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class WapDismissClickListener implements DialogInterface.OnClickListener {

	final SimpleWeiShangWapListFragment fragment;
	WapDismissClickListener(SimpleWeiShangWapListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		fragment.dialog.dismiss();
	}
}
