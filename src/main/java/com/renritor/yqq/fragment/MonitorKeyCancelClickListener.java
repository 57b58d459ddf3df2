/*
 * Negative button handler of the key action dialog; it passes the key it was built with to
 * confirmDeleteKey on the fragment, which it reaches through the parent MonitorKeyActionListener.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;

class MonitorKeyCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MonitorKeyActionListener parent;
    final MonitorKey key;

    MonitorKeyCancelClickListener(MonitorKeyActionListener monitorkeyactionlistener, MonitorKey monitorkey) {
        parent = monitorkeyactionlistener;
        key = monitorkey;
    }

    public void onClick(DialogInterface dialog, int position) {
        parent.fragment.confirmDeleteKey(key);
    }
}
