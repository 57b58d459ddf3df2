/*
 * Dialog click handler that only closes the LoginAlertDialog it was built with. It leaves the
 * activity and the clicked dialog interface alone, so the same handler works wherever that dialog
 * instance is passed in.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.LoginAlertDialog;

class DismissLoginDialogListener
        implements DialogInterface.OnClickListener {
    DismissLoginDialogListener(RedPaperPreviewNativeActivity activity, LoginAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final RedPaperPreviewNativeActivity activity;
    final LoginAlertDialog dialog;

    /**
     * Dismisses only the LoginAlertDialog given to the constructor, not dialogInterface.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
