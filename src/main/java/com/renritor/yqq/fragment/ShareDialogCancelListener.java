/*
 * Cancel-button handler for the share dialog; its click body is empty, so pressing it runs no code
 * of its own.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class ShareDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{
	final WapSelectShareDialog dialog;
	ShareDialogCancelListener(WapSelectShareDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick( DialogInterface arg0, int arg1 ) {
		
	}
}
