/*
 * Keeps the monitor keys screen in step with broadcasts: "user_monitor_keys_loaded" makes the
 * fragment redraw its keys, "user_login" asks MonitorKeysHelper to update its data, and other
 * actions are ignored.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorKeysReceiver extends BroadcastReceiver {
    final MonitorKeysManagerFragment fragment;

    MonitorKeysReceiver(MonitorKeysManagerFragment monitorkeysmanagerfragment) {
        super();
        fragment = monitorkeysmanagerfragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is on the left of each comparison, so a null action matches neither branch
        // instead of throwing.
        if ("user_monitor_keys_loaded".equals(action)) {
            fragment.refreshKeys();
        }
        else if ("user_login".equals(action)) {
            MonitorKeysHelper.get().updateData(fragment.getActivity());
        }
    }
}
