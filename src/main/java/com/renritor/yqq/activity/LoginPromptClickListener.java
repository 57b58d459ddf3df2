/*
 * Opens the login screen from the login prompt dialog and dismisses loginDialog; the comment input
 * is checked again on the next touch.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class LoginPromptClickListener implements DialogInterface.OnClickListener{
    final DiscussDetailActivity activity;
    LoginPromptClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginOrSignActivity.startActivity(activity); // 打开登录界面
        activity.loginDialog.dismiss();
    }
}
