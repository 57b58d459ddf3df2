/*
 * Handler for the order web screen: message 1 shows a hint asking the user to log in with the
 * platform's account, and the loginHintShown flag makes sure it appears only once.
 */
package com.renritor.yqq.activity;

import android.os.Handler;

class OrderWebViewHandler extends Handler {
	final OrderWebViewActivity activity;
	OrderWebViewHandler(OrderWebViewActivity activity) {
		this.activity =activity ;
	}

	@Override
	public void  handleMessage(android.os.Message msg) {
		switch(msg.what)
		{
			case 1:
				if ( ! activity. loginHintShown )
				{
					activity.showHint(( "请用" + activity. platformName + "账号登录" + activity.loginHintSuffix )  );
					activity. loginHintShown = true;
				}
				break;
		}
	}}
