/*
 * Back button listener that finishes the activity hosting MonitorKeysManagerFragment, which it
 * gets from getActivity.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class MonitorKeysBackListener implements View.OnClickListener {
    final MonitorKeysManagerFragment fragment;

    MonitorKeysBackListener(MonitorKeysManagerFragment monitorkeysmanagerfragment) {
        fragment = monitorkeysmanagerfragment;
    }

    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
