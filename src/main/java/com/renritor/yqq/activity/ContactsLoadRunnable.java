/*
 * Background job for ContactsDialogClickListener: it reaches the activity through the listener and
 * loads contact data with argument "1" off the UI thread.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.ContactHelper;

class ContactsLoadRunnable implements Runnable {

    final ContactsDialogClickListener clickListener;

    ContactsLoadRunnable(ContactsDialogClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        ContactHelper.get(clickListener.activity.context).loadData("1");
    }
}
