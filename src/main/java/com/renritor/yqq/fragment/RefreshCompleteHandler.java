/*
 * Message handler for the home fragment: for messages whose what code is 273 it refreshes the list
 * adapter and ends the pull-to-refresh state, and it ignores every other code.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshCompleteHandler extends Handler
{
	final SubscribeHomeFragment	fragment;
	
	RefreshCompleteHandler(SubscribeHomeFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what){
		case 273:
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
			break;

		default:
			break;
		}
	}
}
