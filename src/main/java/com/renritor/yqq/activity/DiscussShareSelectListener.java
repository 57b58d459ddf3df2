/*
 * Starts sharing the topic once a share target is picked, passing discussInfo, the chosen type and
 * bbsId to EditShareDisInfoActivity.shareGoods; className and appName are not used.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog;

class DiscussShareSelectListener implements SelectShareDialog.OnSelectShareListener {
    final DiscussDetailActivity activity;
    DiscussShareSelectListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onSelectShare(int type, String className, String appName) {
        Account.get();
        EditShareDisInfoActivity.shareGoods(activity, activity.discussInfo, type, activity.bbsId, 104);
    }
}
