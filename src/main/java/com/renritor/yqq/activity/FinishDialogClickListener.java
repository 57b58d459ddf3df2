/*
 * Dialog button handler that closes the main activity when pressed, whichever button it is
 * attached to.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;

    FinishDialogClickListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
