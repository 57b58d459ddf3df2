/*
 * Receiver that routes three broadcast actions to the Weishang fragment: a menu list update
 * rebuilds the menu and refreshes its data, a contacts update reloads contacts, and a user data
 * update only refreshes data. Any other action is ignored.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.QLog;

class WeishangReceiver extends BroadcastReceiver
{
	final WeishangFragment fragment;
	WeishangReceiver(WeishangFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive( Context context, Intent intent )
	{
		String action = intent.getAction();
		if( "weishang_menu_list".equals( action ) )
		{
		    // The menu is rebuilt before refreshData runs.
		    fragment.updateMenu();
		    fragment.refreshData();
		}
		else if( "weishang_update_contacts".equals( action ) )
		{
		    QLog.LOGD( "收到广播" );
		    fragment.updateContacts();
		}
		else if ( "user_data_update".equals( action ) )
		{
		    fragment.refreshData();
		}
	}
}
