/*
 * Sends the user from the goods conversion screen to InputMobileActivity with the arguments
 * "bangding" and "1", then dismisses the activity's bindDialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ConvertGoodsBindClickListener implements DialogInterface.OnClickListener {
    final ConvertGoodsDetailActivity activity;
    ConvertGoodsBindClickListener(ConvertGoodsDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputMobileActivity.startActivity(activity, "bangding", "1");
        activity.bindDialog.dismiss();  // 跳转到绑定页面，关闭此对话框
    }
}
