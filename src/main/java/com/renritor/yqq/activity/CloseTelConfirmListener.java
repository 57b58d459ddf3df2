/*
 * Turns the account's tel setting off when the dialog is confirmed and has ContactsActivity redraw
 * that state; unlike OpenTelConfirmListener it does not reload contacts.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.data.Account;

class CloseTelConfirmListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;
    CloseTelConfirmListener(ContactsActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Account.get().setIsOpenTel(false);
        activity.updateTelState();
        dialog.dismiss();
    }
}
