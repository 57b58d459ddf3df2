/*
 * Add-button handler that either opens the editor for a new key or, once the fragment holds
 * maxCount keys or more, shows an alert carrying the limit message instead.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.CommonAlertDialog;

class MonitorKeyAddOrLimitListener implements View.OnClickListener {
		final UserMonitorKeysFragment fragment;
        MonitorKeyAddOrLimitListener(UserMonitorKeysFragment fragment) {
        	this.fragment = fragment;
        }

        public void onClick( View v ) {

            // Uses >= so a count above maxCount also gets the alert; with maxCount 9, nine keys
            // show the dialog and eight open the editor.
            if ( fragment.getKeyCount() >= fragment.maxCount ) {
                CommonAlertDialog dialog = new CommonAlertDialog( fragment.getActivity() );
                dialog.show();
                dialog.setCustomTitle( fragment.getString( R.string.last_word_icon ) );
                dialog.setMessage( fragment.getString( R.string.max_monitor_key_count ), 0, 0 );
            } else {
                fragment.editMonitorKey( null );
            }
        }
    }
