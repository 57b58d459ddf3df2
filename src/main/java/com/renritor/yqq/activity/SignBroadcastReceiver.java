/*
 * Receiver for SignAcitivity. A login or user-data update refreshes the shown login info. A
 * signAccount broadcast with status true returns the entered email and password to the caller with
 * result code 30 and closes the screen.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SignBroadcastReceiver extends BroadcastReceiver {

    final SignAcitivity activity;

    SignBroadcastReceiver(SignAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calling equals on the constant keeps a null action from throwing.
        if ("user_login".equals(action) || "user_data_update".equals(action)) {
            activity.setUserLoginInfo();

        } else if ("signAccount".equals(action) && intent.getBooleanExtra("status", false)) {
            Intent i_getvalue = new Intent(activity, LoginOrSignActivity.class);
            Bundle extras = new Bundle();
            // Both fields are read from the inputs when the broadcast arrives and are trimmed.
            extras.putString("email", activity.emailInput.getText().toString().trim());
            extras.putString("password", activity.passwordInput.getText().toString().trim());
            i_getvalue.putExtras(extras);
            // setResult must come before finish() so the result reaches the caller.
            activity.setResult(30, i_getvalue);
            activity.finish();
        }
    }
}
