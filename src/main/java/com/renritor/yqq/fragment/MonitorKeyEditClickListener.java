/*
 * Click handler that leaves the monitor-key grid's edit mode and rebuilds the grid.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class MonitorKeyEditClickListener implements View.OnClickListener {
		final UserMonitorKeysFragment fragment;
		MonitorKeyEditClickListener(UserMonitorKeysFragment fragment) {
			this.fragment = fragment;
		}

        public void onClick( View arg0 ) {

            // The guard means a click outside edit mode triggers no grid rebuild.
            if ( fragment.editMode ) {
                fragment.editMode = false;
                fragment.updateGrid();
            }
        }
    }
