/*
 * Resets the activity's choice to 0 and closes the dialog when its button is pressed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ContactsResetClickListener implements DialogInterface.OnClickListener{
    final ContactsActivity activity;
    ContactsResetClickListener(ContactsActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.choice = 0;
        dialog.dismiss();
    }
}
