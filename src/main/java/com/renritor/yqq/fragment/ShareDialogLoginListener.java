/*
 * Dialog button handler that opens the login or sign-up screen using the share dialog's context
 * and then dismisses that dialog's alert.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class ShareDialogLoginListener
    implements android.content.DialogInterface.OnClickListener
{
	final WapSelectShareDialog dialog;
	ShareDialogLoginListener(WapSelectShareDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick( DialogInterface arg0, int arg1 ) {
		LoginOrSignActivity.startActivity( dialog.context );
        dialog.alertDialog.dismiss();
	}
}
