/*
 * Reacts to actions on a monitor key row. A click opens a CommonAlertDialog whose negative button
 * leads to confirmDeleteKey and whose positive button leads to openKey for that key. Delete goes
 * straight to confirmDeleteKey, and long clicks are ignored.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.view.MonitorkeyItemView;

class MonitorKeyActionListener implements MonitorkeyItemView.ActionListener {
    final MonitorKeysManagerFragment fragment;

    MonitorKeyActionListener(MonitorKeysManagerFragment monitorkeysmanagerfragment) {
        fragment = monitorkeysmanagerfragment;
    }

    public void onClick(MonitorkeyItemView monitorkeyitemview, MonitorKey monitorkey, boolean flag) {
        CommonAlertDialog commonalertdialog = new CommonAlertDialog(fragment.getActivity());
        // The dialog is shown before its title and buttons are set, so they are applied to a
        // dialog that is already visible.
        commonalertdialog.show();
        commonalertdialog.setCustomTitle(fragment.getString(0x7f06020b));
        // Each button listener keeps this listener, to reach the fragment, and the key it acts on.
        commonalertdialog.setNegtiveButton(fragment.getString(0x7f0600b4), new MonitorKeyCancelClickListener(this, monitorkey));
        commonalertdialog.setPositiveButton(fragment.getString(0x7f060152), new MonitorKeyConfirmClickListener(this, monitorkey));
    }

    public void onDelete(MonitorkeyItemView monitorkeyitemview, MonitorKey monitorkey, boolean flag) {
        fragment.confirmDeleteKey(monitorkey);
    }

    public void onLongClick(MonitorkeyItemView itemview, MonitorKey key, boolean flag) {}
}
