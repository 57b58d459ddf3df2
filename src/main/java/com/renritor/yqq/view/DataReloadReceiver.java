/*
 * Broadcast receiver that starts the fragment's unlock animation on its lock icon whenever it
 * receives an intent; the intent's action and extras are not examined.
 */
package com.renritor.yqq.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataReloadReceiver extends BroadcastReceiver {

    DataReloadReceiver(LockedSubscribeChannelsFragment fragment) {
        this.fragment = fragment;
    }

    final LockedSubscribeChannelsFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the animation once the fragment is detached from its activity, or while its lock
        // icon has not been set.
        if (fragment.getActivity() != null && fragment.lockIcon != null) {
            fragment.startUnlockAnimation(fragment.lockIcon);
        }
    }
}
