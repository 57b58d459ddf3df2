/*
 * Long-pressing a contact opens dialog type 2 to delete that contact's whole record, passing the
 * row position along; returning false reports the long press as not consumed.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.data.Contact;

class ContactsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactsActivity activity;

    ContactsItemLongClickListener(ContactsActivity a) {
        activity = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View v, int pos, long arg3) {
        activity.dialog(2, "删除记录", "确定从通讯录中，删除好友“" + ((Contact) activity.contacts.get(pos)).getName()
                + "”的全部信息？", "确定删除", "取消", pos);
        return false;
    }
}
