/*
 * Carries out UI updates for the contacts screen by message code on its looper's thread, so
 * background tasks and listeners post codes instead of touching views. Code 0 shows progress, 1
 * shows progress and starts a data load, and 2 and 3 end a contacts operation with a success or
 * failure toast and reload the contacts. Code 4 redraws the list and the two counters, and unknown
 * codes do nothing.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.data.ContactHelper;
import com.renritor.yqq.utils.PhoneUtils;
import com.renritor.yqq.utils.Qoast;

class ContactsHandler extends Handler {

    final ContactsActivity activity;

    ContactsHandler(ContactsActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0: // 操作提示框
                activity.showProgressDialog();
                break;

            case 1: // 加载数据
                activity.showProgressDialog();
                // Without contacts permission, the progress dialog opened above is dismissed
                // again, since nothing is loaded.
                if (PhoneUtils.get(activity.context).isHavePermission()) {
                    ContactHelper.get(activity.context).loadData("1");
                } else {
                    activity.dismissProgressDialog();
                }
                break;

            case 2: // 操作通讯录完成
                activity.dismissProgressDialog();
                Qoast.showToast(activity.context, "恢复通讯录完成", 0);
                activity.refreshContacts();
                break;

            case 3: // 操作通讯录异常
                activity.dismissProgressDialog();
                Qoast.showToast(activity.context, "恢复通讯录异常", 0);
                activity.refreshContacts();
                break;

            case 4: // 刷新数据
                activity.adapter.notifyDataSetChanged();
                // The new-friends counter comes from ContactHelper's number and the contacts
                // counter from the activity's list size; both are turned into strings, since an
                // int passed to setText is read as a resource id.
                activity.newFriendsCountText.setText(ContactHelper.get(activity.context).getNumber() + "");
                activity.contactsCountText.setText(activity.contacts.size() + "");
                break;
        }
        super.handleMessage(msg);
    }
}
