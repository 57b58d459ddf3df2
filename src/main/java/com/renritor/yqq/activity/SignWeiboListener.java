/*
 * Weibo login callback for SignAcitivity. Success does nothing, and failure revokes the Tencent
 * authorization through TencentWrapper with the activity's context.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.TencentWrapper;

class SignWeiboListener implements MyWeiboListener {

    final SignAcitivity activity;

    SignWeiboListener(SignAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String uiInfo) {
    }

    @Override
    public void onFail(int code) {
        TencentWrapper.get(activity.context).unAuthorize();
    }
}
