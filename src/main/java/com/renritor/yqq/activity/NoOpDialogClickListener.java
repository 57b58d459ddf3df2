/*
 * Dialog click listener that takes no action on any click and keeps a reference to its owning
 * ConvertGoodsResponseListener.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final ConvertGoodsResponseListener owner;
	NoOpDialogClickListener(ConvertGoodsResponseListener owner)
	{
		super();
		this.owner = owner;
	}
    public void onClick(DialogInterface dialog, int which) { }
}
