/*
 * Broadcast receiver that makes the shops fragment reload its data as soon as any broadcast it is
 * registered for arrives.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShopsReloadReceiver extends BroadcastReceiver
{
	final SubscribeShopsFragment	fragment;

	ShopsReloadReceiver(SubscribeShopsFragment f)
	{
		fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.loadData();
	}
}
