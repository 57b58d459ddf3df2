/*
 * Dialog button that copies the given tracking number through Utils.copy, shows a long toast and
 * closes the dialog.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renritor.yqq.app.Utils;

class CopyExpressNumberListener implements DialogInterface.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	final String text;
	
	CopyExpressNumberListener(QiangQiangOrderAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 Utils.copy(text);
		 // The literal 1 equals Toast.LENGTH_LONG.
		 Toast.makeText(adapter.context, "快递单号已复制", 1).show();
		 dialog.dismiss();
	}
}
