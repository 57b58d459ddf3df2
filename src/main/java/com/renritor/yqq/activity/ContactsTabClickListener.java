/*
 * Switches the contacts screen between its tabs. Tabs 0 and 1 show a web page and hide the
 * contacts and operation layouts. Tabs 2 to 4 show the contacts layout, then pass the same gate:
 * with the contacts feature off, a dialog offers to turn it on; with it on but permission missing,
 * a dialog asks for permission. Only with both does the tab open its own dialog, each with its own
 * type number. Tab 5 does nothing.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ContactHelper;
import com.renritor.yqq.ui.ContactsView;
import com.renritor.yqq.utils.PhoneUtils;
import com.renritor.yqq.utils.Qoast;

class ContactsTabClickListener implements ContactsView.OnTabClickListener {

    final ContactsActivity activity;

    ContactsTabClickListener(ContactsActivity a) {
        activity = a;
    }

    @Override
    public void onTab5Click(View view) {
    }

    @Override
    public void onTab4Click(View view) { // 清空记录
        activity.contactsLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.operationLayout.setVisibility(View.VISIBLE);
        if (Account.get().getIsOpenTel()) {
            if (!PhoneUtils.get(activity.context).isHavePermission()) { // 没有权限
                activity.dialog("温馨提示", "请开启访问通讯录权限，否则会导致无法添加新的好友哟！", "确定", "取消", "");
            } else {
                // Clearing needs at least one imported contact; with an empty list a toast says
                // none were imported and no dialog opens.
                if (activity.contacts.size() > 0) {
                    activity.dialog(1, "清空记录", "清空后无法恢复，是否确认清空记录？部分手机清空后，通讯录中会有空记录，请进入通讯录手动删除空记录",
                            "确定清空", "取消");
                } else {
                    Qoast.showToast(activity.context, "未导入任何通讯录", Toast.LENGTH_SHORT);
                }
            }
        } else {
            // With the feature off, neither permission nor data is checked; the dialog only offers
            // to turn the feature on.
            activity.permissionDialog("是否开启通讯录功能？", activity.getResources().getString(R.string.reopenopentel),
                    "确定开启", "暂不开启");
        }

    }

    @Override
    public void onTab3Click(View view) { // 加粉历史记录
        activity.contactsLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.operationLayout.setVisibility(View.VISIBLE);
        if (Account.get().getIsOpenTel()) {
            if (!PhoneUtils.get(activity.context).isHavePermission()) { // 没有权限
                activity.dialog("温馨提示", "请开启访问通讯录权限，否则会导致无法添加新的好友哟！", "确定", "取消", "");
            } else {
                // The download dialog, type 0, opens only when ContactHelper reports history
                // records; with none, a toast takes its place.
                if (ContactHelper.get(activity.context).getHistoryCount() > 0) {
                    activity.dialog(0, "下载加粉历史记录",
                            "操作完成前，请耐心等待最多可以下载最新的100个历史记录！", "开始", "取消");
                } else {
                    Qoast.showToast(activity.context, "暂无历史记录", Toast.LENGTH_SHORT);
                }
            }
        } else {
            activity.permissionDialog("是否开启通讯录功能？", activity.getResources().getString(R.string.reopenopentel),
                    "确定开启", "暂不开启");
        }
    }

    @Override
    public void onTab2Click(View view) { // 我的加粉
        activity.titleText.setText("我的加粉记录");
        activity.operationLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.contactsLayout.setVisibility(View.VISIBLE);
        // The list is redrawn before the checks, so its data is refreshed even when a dialog stops
        // further steps.
        activity.adapter.notifyDataSetChanged();

        if (Account.get().getIsOpenTel()) {
            if (!PhoneUtils.get(activity.context).isHavePermission()) { // 没有权限
                activity.dialog("温馨提示", "请开启访问通讯录权限，否则会导致无法添加新的好友哟！", "确定", "取消", "");
            } else {
                if (ContactHelper.get(activity.context).getNumber() > 0) {
                    // 是否第一次加粉
                    if (SettingsManager.getBoolean(activity, "is_first_add_fans")) {
                        activity.dialog(4,
                                "刚刚发现" + ContactHelper.get(activity.context).getNumber() + "个新朋友", "是否添加至通讯录中？\n添加成功后，可以打开微信，从手机联系人添加成为微信好友~",
                                "立即添加", "取消");
                    } else {
                        activity.dialog(3, "快速加粉", "第一次加粉，请先查看使用步骤了解加粉具体步骤\n注：添加粉丝会访问你的通讯录",
                                "查看使用步骤", "开始");
                    }
                } else {
                    // With no new friends left, dialog type 6 only informs the user.
                    activity.dialog(6, "还没有新的好友", "今天已经添加过好友咯，明天打开“抢抢”才可以添加新的好友哟！", "确定", "取消");
                }
            }
        } else {
            activity.permissionDialog("是否开启通讯录功能？", activity.getResources().getString(R.string.reopenopentel),
                    "确定开启", "暂不开启");
        }
    }

    @Override
    public void onTab1Click(View view) { // 注意事项
        activity.titleText.setText("注意事项");
        activity.contactsLayout.setVisibility(View.GONE);
        activity.operationLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(activity.urlConfig.zysx_url);
    }

    @Override
    public void onTab0Click(View view) { // 使用步骤
        activity.titleText.setText("使用步骤");
        activity.contactsLayout.setVisibility(View.GONE);
        activity.operationLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(activity.urlConfig.sybz_url);
    }
}
