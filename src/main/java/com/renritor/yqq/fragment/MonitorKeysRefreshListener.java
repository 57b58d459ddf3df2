/*
 * Pull-to-refresh handler that asks the shared MonitorKeysHelper to reload the monitor keys with
 * the fragment's activity; MonitorKeysReceiver2 stops the refresh indicator when a loaded or error
 * broadcast arrives.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorKeysRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
    MonitorKeysRefreshListener( UserMonitorKeysFragment userMonitorKeysFragment )
    {
        fragment = userMonitorKeysFragment;
    }


    final UserMonitorKeysFragment fragment;

    public void onRefresh( PullToRefreshBase refreshView )
    {

        MonitorKeysHelper.get().updateData( fragment.getActivity() );
    }
}
