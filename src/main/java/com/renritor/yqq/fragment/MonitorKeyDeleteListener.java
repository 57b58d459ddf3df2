/*
 * Dialog handler that deletes the captured key via the fragment's deleteKey;
 * MonitorKeyActionListener2 wires it as the "no" button of the end-cell prompt.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;

class MonitorKeyDeleteListener implements DialogInterface.OnClickListener {

		final MonitorKey key;
        final MonitorKeyActionListener2 parent;

        MonitorKeyDeleteListener(MonitorKeyActionListener2 parent, MonitorKey key) {
        	this.parent = parent;
            this.key = key;
        }

        @Override
        public void onClick( DialogInterface dialog, int which ) {

            parent.fragment.deleteKey( key );
        }
    }
