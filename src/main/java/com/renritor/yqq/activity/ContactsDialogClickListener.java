/*
 * Confirms dialog type 3: posts message 0 so the handler shows the progress dialog, then loads
 * contact data on a new thread; any other type only dismisses the dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ContactsDialogClickListener implements DialogInterface.OnClickListener {

    final int dialogType;
    final ContactsActivity activity;

    ContactsDialogClickListener(ContactsActivity a, int type) {
        activity = a;
        dialogType = type;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (dialogType == 3) { // 加粉
            activity.handler.sendEmptyMessage(0);
            new Thread(new ContactsLoadRunnable(this)).start();
        }
        arg0.dismiss();
    }
}
