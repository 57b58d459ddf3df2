/*
 * Broadcast receiver tied to ExplorerHomeFragment whose onReceive returns at once when the
 * fragment has no activity.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExplorerHomeReceiver extends BroadcastReceiver {
    final ExplorerHomeFragment fragment;

    ExplorerHomeReceiver(ExplorerHomeFragment explorerhomefragment) {
        super();
        fragment = explorerhomefragment;
    }

    public void onReceive(Context context, Intent intent) {
        // getActivity is null while the fragment is detached, so nothing after this check runs for
        // a detached fragment.
        if (fragment.getActivity() == null) {
            return;
        }
        if (null == fragment.content) {
        }
    }
}
