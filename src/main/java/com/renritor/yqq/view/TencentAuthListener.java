/*
 * Result callback for Tencent authorization started from the third-party login dialog: success
 * does nothing here, while failure revokes the Tencent authorization through the wrapper for the
 * dialog's activity.
 */
package com.renritor.yqq.view;

import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.TencentWrapper;

class TencentAuthListener implements MyWeiboListener {

    final LoginByThirdDialog dialog;

    @Override
    public void onSuccess(String name){
    }

    @Override
    public void onFail(int code){
        TencentWrapper.get(dialog.activity).unAuthorize();
    }
    TencentAuthListener(LoginByThirdDialog dialog)
    {
        this.dialog=dialog;
    }
}
