/*
 * Keeps the personal center in step with broadcasts: login, score and user data updates re-run
 * setUserLoginInfo, and the two layout-change actions reload the welfare and daily-goods switch
 * states from SettingsManager.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.SettingsManager;

class PersonalCenterBroadcastReceiver extends BroadcastReceiver {

    final PersonalCenterFragment fragment;

    PersonalCenterBroadcastReceiver(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("user_login".equals(action)||"change_score".equals(action)){
            fragment.setUserLoginInfo();
        }else if("user_data_update".equals(action)){
            fragment.setUserLoginInfo();
        }else if(action.equals("change_welfare_layout")){
            // The default true must match the default used when PersonalCenterOptionClickListener
            // toggles this key, or an unset value would read differently on each side.
            fragment.welfareSwitch.setChecked(SettingsManager.getBoolean(
                    fragment.activity, "welfare_layout_is_open", true));
        }else if(action.equals("change_day_goods_layout")){
            fragment.dayGoodsSwitch.setChecked(SettingsManager.getBoolean(
                    fragment.activity, "day_goods_layout_is_open", true));
        }
    }
}
