/*
 * Dialog button handler that passes the web activity to Utils.AddToGoodsGroup whenever a dialog
 * button it is bound to is pressed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.Utils;

class AddToGroupClickListener implements DialogInterface.OnClickListener {
	final OrignalWebActivity activity;
	AddToGroupClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		Utils.AddToGoodsGroup(activity);
	}
}
