/*
 * Positive button handler of the key action dialog; it passes its stored key to openKey on the
 * fragment, which it reaches through the parent MonitorKeyActionListener.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;

class MonitorKeyConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final MonitorKeyActionListener parent;
    final MonitorKey key;

    MonitorKeyConfirmClickListener(MonitorKeyActionListener monitorkeyactionlistener, MonitorKey monitorkey) {
        parent = monitorkeyactionlistener;
        key = monitorkey;
    }

    public void onClick(DialogInterface dialog, int position) {
        parent.fragment.openKey(key);
    }
}
