/*
 * Handler that reacts to message code 0 by asking ContactHelper to load contact data with the
 * argument "2"; every other code goes only to the base Handler.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.data.ContactHelper;

class ContactLoadHandler extends Handler {

    final NewMainActivity mainActivity;

    ContactLoadHandler(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {

                ContactHelper.get(mainActivity).loadData("2");

            }
            break;
        }

        super.handleMessage(msg);
    }
}
