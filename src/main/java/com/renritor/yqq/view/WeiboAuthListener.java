/*
 * Result callback for Weibo authorization started from the third-party login dialog: success is
 * ignored here, and failure revokes the Weibo authorization through the wrapper for the dialog's
 * activity.
 */
package com.renritor.yqq.view;

import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.WeiboWrapper;

class WeiboAuthListener implements MyWeiboListener {
    @Override
    public void onSuccess(String name){

    }
    @Override
    public void onFail(int code){
        WeiboWrapper.getInstance(dialog.activity).unAuthorize();
    }

    final LoginByThirdDialog dialog;

    WeiboAuthListener(LoginByThirdDialog dialog)
    {
        this.dialog=dialog;
    }
}
