/*
 * Dialog button handler that deletes a monitor key through the shared MonitorKeysHelper,
 * identifying the key by key.name and passing the fragment's activity as context.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorKeyDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final MonitorKeysManagerFragment fragment;
    final MonitorKey key;

    MonitorKeyDeleteClickListener(MonitorKeysManagerFragment monitorkeysmanagerfragment, MonitorKey monitorkey) {
        fragment = monitorkeysmanagerfragment;
        key = monitorkey;
    }

    public void onClick(DialogInterface dialog, int position) {
        MonitorKeysHelper.get().deleteKey(fragment.getActivity(), key.name);
    }

}
