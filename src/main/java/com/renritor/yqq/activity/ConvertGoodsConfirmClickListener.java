/*
 * Runs the activity's convert step when the dialog is confirmed and then dismisses convertDialog;
 * convert is called first.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ConvertGoodsConfirmClickListener implements DialogInterface.OnClickListener{
    final ConvertGoodsDetailActivity activity;
    ConvertGoodsConfirmClickListener(ConvertGoodsDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.convert();  // 执行兑换流程
        activity.convertDialog.dismiss();
    }
}
