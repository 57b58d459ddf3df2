/*
 * Dialog button handler that cancels the dialog it is attached to, so any cancel listener set on
 * that dialog runs.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;

    CancelDialogClickListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
