/*
 * Runs one entry of the personal center's option dialog, chosen by the action number given at
 * construction rather than the clicked button index. An entry opens the publish screen, opens the
 * verification help page, or flips one of two stored layout flags and broadcasts the change
 * locally for PersonalCenterBroadcastReceiver to update its switches; the dialog is dismissed
 * afterwards in every case.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.activity.PublishWeixinActivity;
import com.renritor.yqq.activity.WeixinWapActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;

class PersonalCenterOptionClickListener implements OnClickListener {

    final PersonalCenterFragment fragment;
    /**
     * Selects the branch in onClick: 0 publish, 1 verification page, 2 welfare toggle, 3
     * daily-goods toggle; other values only dismiss the dialog.
     */
    final int action;

    PersonalCenterOptionClickListener(PersonalCenterFragment fragment,
                                      int action) {

        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: 
                // 发布微信入口
                PublishWeixinActivity.startActivityForResult(fragment.activity,
                        null);
                break;
            // The page address carries the account uid and the fragment's userSign as path
            // segments.
            case 1: 
                // 如何认证
                WeixinWapActivity.startActivity(fragment.activity, "如何快速通过身份认证",
                        "http://shop.example/index.php/Mobile/Weixin/renzheng/user_id/"
                        + Account.get().getUid() + "/usign/" + fragment.userSign);
                break;
            // Reads the flag with default true and stores its negation, so the first toggle with
            // no stored value turns the section off; the broadcast tells listeners to re-read it.
            case 2:
                // 切换福利栏的显示
                SettingsManager.setBooleanValue(
                        fragment.activity,
                        "welfare_layout_is_open",
                        !(SettingsManager.getBoolean(fragment.activity,
                                "welfare_layout_is_open", true)));
                Intent whLayoutIntent = new Intent("change_welfare_layout");
                LocalBroadcastManager.getInstance(
                        fragment.activity).sendBroadcast(whLayoutIntent);
                break;
            case 3:
                // 切换每日好货栏的显示
                SettingsManager
                        .setBooleanValue(
                                fragment.activity,
                                "day_goods_layout_is_open",
                                !(SettingsManager.getBoolean(fragment.activity,
                                        "day_goods_layout_is_open", true)));
                Intent dayLayoutIntent = new Intent("change_day_goods_layout");
                LocalBroadcastManager.getInstance(
                        fragment.activity).sendBroadcast(dayLayoutIntent);
                break;
        }
        fragment.optionDialog.dismiss();
    }
}
