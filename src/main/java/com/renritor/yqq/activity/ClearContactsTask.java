/*
 * Deletes every contact in the activity's contacts list through PhoneUtils as a Runnable, then
 * broadcasts the local "weishang_update_contacts" action so listeners reload the list.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.utils.PhoneUtils;

class ClearContactsTask implements Runnable{
    final ContactsDialogActionListener activity;
    ClearContactsTask(ContactsDialogActionListener a){
        activity=a;
    }
    @Override
    public void run() {
        // Any exception is swallowed, and the same broadcast is sent on both paths, so the list
        // still refreshes after a failed or partial delete.
        try{
            PhoneUtils.get(activity.activity.context).deleteAllContacts(activity.activity.contacts);
            Intent intent=new Intent();
            intent.setAction("weishang_update_contacts");
            LocalBroadcastManager.getInstance(activity.activity.context).sendBroadcast(intent);
        }catch (Exception e){
            Intent intent=new Intent();
            intent.setAction("weishang_update_contacts");
            LocalBroadcastManager.getInstance(activity.activity.context).sendBroadcast(intent);
        }
    }
}
