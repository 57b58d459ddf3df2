package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.Utils;

/**
 * Adds the current goods to a goods group through `Utils`.
 */
class AddToGroupClickListener implements DialogInterface.OnClickListener {
	final OrignalWebActivity activity;
	AddToGroupClickListener(OrignalWebActivity p1) {
		this.activity = p1;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) 
	{
		Utils.AddToGoodsGroup(activity);
	}
}
