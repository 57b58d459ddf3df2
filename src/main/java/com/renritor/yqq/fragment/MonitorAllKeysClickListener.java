/*
 * Click handler that opens the goods list for the combined "all keys" entry from
 * MonitorKeysHelper, on the main activity's current tab.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.MonitorKeysHelper;

class MonitorAllKeysClickListener implements View.OnClickListener {

		final UserMonitorKeysFragment fragment;
		MonitorAllKeysClickListener(UserMonitorKeysFragment fragment) {
			this.fragment = fragment;
		}

        public void onClick( View arg0 ) {

            // Does nothing while the fragment holds no monitor keys, so an empty list never opens
            // a goods screen.
            if ( fragment.getKeyCount() > 0 ) {
                GoodsListActivity.startActivity( fragment.getActivity(), MonitorKeysHelper.get().getFakeAll(), NewMainActivity.mTab );
            }
        }
    }
