/*
 * Dialog button handler that dismisses the dialog on any click; the position it holds does not
 * change the action taken.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class WeishangDialogDismissListener implements DialogInterface.OnClickListener{
		final WeishangFragment fragment;
		final int position;
		WeishangDialogDismissListener(WeishangFragment fragment, int position) {
			this.fragment = fragment;
			this.position = position;
	    }
	    public void onClick( DialogInterface dialog, int which ) {

	    	if ( position ==3) {
			}
	        dialog.dismiss();
	    }
	}
