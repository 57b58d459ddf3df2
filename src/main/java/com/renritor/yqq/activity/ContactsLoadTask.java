/*
 * Fetches phone contacts from PhoneUtils with the argument "_qiang" into the activity and posts
 * message 4 to redraw the counts. Only when ContactHelper has no history yet and the read found
 * contacts are they copied into the local contacts.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.ContactHelper;
import com.renritor.yqq.utils.PhoneUtils;

class ContactsLoadTask implements Runnable {

    final ContactsActivity activity;

    ContactsLoadTask(ContactsActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.contacts = PhoneUtils.get(activity.context).getContacts("_qiang");
        activity.handler.sendEmptyMessage(4);
        if (ContactHelper.get(activity.context).getHistoryCount() == 0 && activity.contacts != null && activity.contacts.size() > 0) {
            ContactHelper.get(activity.context).addPhoneContactsToLocalContacts(activity.contacts);
        }
    }
}
