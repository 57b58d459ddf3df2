/*
 * Reacts to two broadcasts on the contacts screen. "weishang_update_contacts" means a load
 * finished, so the list is refreshed and progress closed. If the "count" extra shows contacts were
 * added, a dialog reports it and offers to add more (type 4) while ContactHelper still holds new
 * ones, or to open WeChat (type 5) otherwise. "weishang_update_contacts_to_phone" writes
 * ContactHelper's network contacts into the phone book.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.ContactHelper;
import com.renritor.yqq.utils.PhoneUtils;

class ContactsUpdateReceiver extends BroadcastReceiver {

	final ContactsActivity activity;

	ContactsUpdateReceiver(ContactsActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("weishang_update_contacts".equals(action)) { // 数据加载完成
			activity.refreshContacts();
			activity.dismissProgressDialog();
			int number = intent.getIntExtra("count", 0);
			// A missing count reads as 0, so no dialog opens.
			if (number > 0) {
				if (ContactHelper.get(activity.context).getNumber() > 0) {
					activity.dialog(4, "添加成功",
							"恭喜你，已成功添加"
									+ number
									+ "个朋友到通讯录，剩余"
									+ ContactHelper.get(activity.context)
											.getNumber() + "个，是否继续添加？", "继续添加",
							"取消");

				} else {
					activity.dialog(5, "添加成功",
							"恭喜你，已成功添加" + number
									+ "个朋友到通讯录，是否打开微信从手机联系人添加朋友？", "立即打开微信",
							"取消");
				}
			}
		} else if ("weishang_update_contacts_to_phone"
				.equals(action)) { // 写入通讯录
			PhoneUtils.get(activity.context).writeToContacts(
					ContactHelper.get(activity.context).getNetContacts());
		}
	}
}
