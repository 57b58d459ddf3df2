/*
 * Keeps the monitor-keys fragment in step with MonitorKeysHelper. On a loaded broadcast it copies
 * the helper's keys and total into the fragment and rebuilds the grid. On a load error it ends the
 * pull-to-refresh and shows a network hint. On login it asks the helper to reload.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorKeysReceiver2 extends BroadcastReceiver
{

    final UserMonitorKeysFragment fragment;

    MonitorKeysReceiver2( UserMonitorKeysFragment userMonitorKeysFragment )
    {
        fragment = userMonitorKeysFragment;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {

        String action = intent.getAction();

        if ( "user_monitor_keys_loaded".equals( action ) )
        {
            // Both fields are replaced before updateGrid, so the rebuilt grid sees the new list
            // and total.
            fragment.monitorKeys = MonitorKeysHelper.get().getMonitorKeys();
            fragment.totalCount = MonitorKeysHelper.get().getTotalCount();
            fragment.refreshView.onRefreshComplete();
            fragment.updateGrid();
        }
        else if ( "user_monitor_keys_loaded_error".equals( action ) )
        {
            fragment.refreshView.onRefreshComplete();
            // getActivity can be null once the fragment is detached, which is why the hint is
            // guarded; the cast expects the host to be NewMainActivity.
            NewMainActivity activity = (NewMainActivity) fragment.getActivity();
            if ( activity != null )
            {
                activity.showHint( fragment.getString( R.string.network_connect_error ) );
            }
        }
        else if ( "user_login".equals( action ) )
        {
            // refreshView may not exist yet when a login arrives, so it is checked before use.
            if ( fragment.refreshView != null )
            {
                fragment.refreshView.onRefreshComplete();
            }
            MonitorKeysHelper.get().updateData( fragment.getActivity() );
        }
    }
}
