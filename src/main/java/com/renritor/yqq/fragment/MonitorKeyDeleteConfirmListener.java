/*
 * Dialog handler that removes the captured key through the shared MonitorKeysHelper, identified by
 * its name, rather than through the fragment's own deleteKey.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorKeyDeleteConfirmListener implements DialogInterface.OnClickListener {
		final MonitorKey key;
		final UserMonitorKeysFragment fragment;
		MonitorKeyDeleteConfirmListener(UserMonitorKeysFragment fragment, MonitorKey key) {
			 this.fragment = fragment;
			 this.key = key;
		}
        @Override
        public void onClick( DialogInterface dialog, int which ) {
            // key must be non-null, because its name is read when the button is pressed.
            MonitorKeysHelper.get().deleteKey( fragment.getActivity(), key.name );
        }
    }
