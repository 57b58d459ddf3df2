package com.renritor.yqq.activity;

import android.content.DialogInterface;

/**
 * Dialog button callback that does nothing except close the dialog.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final ConvertGoodsResponseListener owner;
	NoOpDialogClickListener(ConvertGoodsResponseListener p1)
	{
		super();
		this.owner = p1;
	}
    public void onClick(DialogInterface dialog, int which) { }
}
