/*
 * Turns the account's tel setting on when confirmed, refreshes the shown state, closes the dialog
 * and then reloads the activity's contacts.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.data.Account;

class OpenTelConfirmListener implements DialogInterface.OnClickListener{
    final ContactsActivity activity;
    OpenTelConfirmListener(ContactsActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Account.get().setIsOpenTel(true);
        activity.updateTelState();
        dialog.dismiss();
        activity.reloadContacts();
    }
}
