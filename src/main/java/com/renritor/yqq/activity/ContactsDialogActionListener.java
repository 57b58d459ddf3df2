/*
 * Runs the action confirmed in one of the contacts screen's dialogs, with dialogType picking the
 * action. The background tasks receive this listener and so can reach extra and the activity
 * through it. Cases 0 to 2 first post message 0 so the handler shows the progress dialog, then
 * start the work. Case 3 switches to the usage-steps web page, case 4 posts message 1 to start a
 * load, and case 5 opens WeChat. Every case, unknown types included, ends by dismissing the
 * dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.utils.PhoneUtils;
import com.renritor.yqq.utils.Qoast;

class ContactsDialogActionListener implements DialogInterface.OnClickListener {

    final int dialogType;
    final int extra;
    final ContactsActivity activity;

    ContactsDialogActionListener(ContactsActivity a, int dt, int e) {
        activity = a;
        dialogType = dt;
        extra = e;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        switch (dialogType) {
            case 0: // 下载加粉
                activity.handler.sendEmptyMessage(0);
                PhoneUtils.get(activity.context).compareContactsAndInsert(activity.handler);
                break;

            case 1: // 清空记录
                activity.handler.sendEmptyMessage(0);
                // Clearing and deleting run on new threads so the UI thread stays free; message 0
                // has already asked for the progress dialog.
                new Thread(new ClearContactsTask(this)).start();
                break;

            case 2: // 删除记录
                activity.handler.sendEmptyMessage(0);
                new Thread(new DeleteContactTask(this)).start();
                break;

            case 3: // 查看使用步骤
                activity.titleText.setText("使用步骤");
                activity.contactsLayout.setVisibility(View.GONE);
                activity.operationLayout.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.loadUrl(activity.urlConfig.sybz_url);
                // Selects tab 0 in the contacts view so the highlighted tab matches the page now
                // shown, the same page onTab0Click loads.
                activity.contactsView.setSelectView(0);
                break;

            case 4: // 加粉
                activity.handler.sendEmptyMessage(1);
                break;

            case 5: // 打开微信
                if (!activity.weChatHelper.openWXApp()) {
                    // 打开微信应用失败
                    Qoast.showToast(activity, "请先安装微信", Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
        arg0.dismiss();
    }
}
