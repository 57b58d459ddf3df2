/*
 * Click handler for a LoginAlertDialog whose action code picks the follow-up step. Codes 1 and 2
 * post messages 11 and 12 to the activity's handler, which try to open WeChat or QQ. Code 4 opens
 * the login screen, and code 5 opens mobile number input for binding.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.os.Message;

import com.renritor.yqq.app.LoginAlertDialog;

class LoginAlertClickListener
        implements DialogInterface.OnClickListener {
    LoginAlertClickListener(RedPaperPreviewNativeActivity activity, int action, String message, LoginAlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.message = message;
        this.dialog = dialog;
    }

    final RedPaperPreviewNativeActivity activity;
    final int action;
    final String message;
    final LoginAlertDialog dialog;

    public void onClick(DialogInterface dialogInterface, int which) {

        // Action 3 or any unlisted code falls through the switch and only dismisses the dialog.
        switch (action) {
            case 1:
                Message localMessage3 = new Message();
                localMessage3.what = 11;
                activity.handler.sendMessage(localMessage3);
                break;
            case 2:
                Message localMessage2 = new Message();
                localMessage2.obj = this.message;
                localMessage2.what = 12;
                activity.handler.sendMessage(localMessage2);
                break;
            case 4:
                LoginOrSignActivity.startActivity(activity);
                break;
            case 5:
                InputMobileActivity.startActivity(activity, "bangding", "1");
                break;
        }

        // The dialog is dismissed after every action.
        dialog.dismiss();
    }
}
