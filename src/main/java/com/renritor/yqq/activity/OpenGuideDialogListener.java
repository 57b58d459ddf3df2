/*
 * Dialog button handler that opens WeixinWapActivity titled "闪电关注攻略" on pageInfo.ksjr_url,
 * whichever button was pressed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class OpenGuideDialogListener implements DialogInterface.OnClickListener {
	
	final FreedomAddFansActivity activity;
	
	OpenGuideDialogListener(FreedomAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WeixinWapActivity.startActivity(activity, "闪电关注攻略",activity.pageInfo.ksjr_url);
	}

}
