/*
 * Handles the confirm button of the activity's result dialog, choosing which local broadcast to
 * send from the dialog title and then closing the page.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.data.Account;

class BindingDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final BindingMobileActivity activity;
    private final String title;

    BindingDialogClickListener(BindingMobileActivity bindingmobileactivity, String s)
    {
        activity = bindingmobileactivity;
        title = s;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // One fixed title sends user_register_succeed with the mobile number. Any other title
        // first stores the number on the Account and then sends user_mobile_bind. finishPage runs
        // in both cases.
        if(title.equals("\u6CE8\u518C\u6210\u529F"))
        {
            Intent intent1 = new Intent("user_register_succeed");
            intent1.putExtra("mobileNumber", activity.mobileNumber);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent1);
        } else
        {
            Account.get().setUser_Mobile_Number(activity.mobileNumber);
            Intent intent = new Intent("user_mobile_bind");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        activity.finishPage();
    }
}
