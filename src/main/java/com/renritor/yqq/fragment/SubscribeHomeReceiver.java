/*
 * Broadcast receiver that only sets the home fragment's needReload flag and leaves the actual
 * reload to the code that checks that flag.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SubscribeHomeReceiver extends BroadcastReceiver
{
	final SubscribeHomeFragment	fragment;

	SubscribeHomeReceiver(SubscribeHomeFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.needReload = true;
	}
}
