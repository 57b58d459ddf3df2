/*
 * Handles a button of the anhao dialog by dismissing the activity's loginDialog; no anhao state is
 * changed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class AnhaoDismissClickListener implements DialogInterface.OnClickListener{
    final DiscussDetailActivity activity;
    AnhaoDismissClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loginDialog.dismiss();  //取消对话框
    }
}
