/*
 * Dialog button handler that performs no action, so pressing the button leaves everything to the
 * dialog's own handling.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;

    NoopDialogClickListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
