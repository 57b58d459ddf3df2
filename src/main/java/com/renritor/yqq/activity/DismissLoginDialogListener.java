package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.LoginAlertDialog;

class DismissLoginDialogListener
        implements DialogInterface.OnClickListener {
    DismissLoginDialogListener(RedPaperPreviewNativeActivity paramRedPaperPreviewNativeActivity, LoginAlertDialog paramLoginAlertDialog) {
        activity = paramRedPaperPreviewNativeActivity;
        dialog = paramLoginAlertDialog;
    }

    final RedPaperPreviewNativeActivity activity;
    final LoginAlertDialog dialog;

    /**
     * Dismisses only the LoginAlertDialog given to the constructor, not paramDialogInterface.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        dialog.dismiss();
    }
}
