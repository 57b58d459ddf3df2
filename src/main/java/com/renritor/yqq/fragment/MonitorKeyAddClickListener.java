/*
 * Opens the editor with null instead of an existing key, but only while the fragment is below
 * maxCount keys; at or above the limit a click does nothing.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class MonitorKeyAddClickListener implements View.OnClickListener {
		final UserMonitorKeysFragment fragment;
		MonitorKeyAddClickListener(UserMonitorKeysFragment fragment) {
			this.fragment = fragment;
		}

        public void onClick( View arg0 ) {

            if ( fragment.getKeyCount() < fragment.maxCount ) {

                fragment.editMonitorKey( null );
            }
        }
    }
