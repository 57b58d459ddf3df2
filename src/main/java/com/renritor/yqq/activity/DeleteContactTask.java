/*
 * Deletes the single contact at index extra of the activity's contacts list through PhoneUtils,
 * then broadcasts the local "weishang_update_contacts" action so the list can reload.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.data.Contact;
import com.renritor.yqq.utils.PhoneUtils;

class DeleteContactTask implements Runnable{
    final ContactsDialogActionListener activity;
    DeleteContactTask(ContactsDialogActionListener a){
        activity=a;
    }
    @Override
    public void run() {
        try{
            // An extra of -1 means no contact is selected: nothing is deleted and no broadcast is
            // sent.
            if(activity.extra!=-1) {
                PhoneUtils.get(activity.activity.context).deleteContact(((Contact) activity.activity.contacts.get(activity.extra)).getId());
                Intent intent=new Intent();
                intent.setAction("weishang_update_contacts");
                LocalBroadcastManager.getInstance(activity.activity.context).sendBroadcast(intent);
            }
        }catch (Exception e){
            Intent intent=new Intent();
            intent.setAction("weishang_update_contacts");
            LocalBroadcastManager.getInstance(activity.activity.context).sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
