/*
 * Dialog button handler that opens the login or sign-up screen and then dismisses the main
 * activity's login dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;

    LoginDialogClickListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginOrSignActivity.startActivity(mainActivity);
        // This dismisses the activity's loginDialog field, not the dialog passed in.
        mainActivity.loginDialog.dismiss();
    }
}
