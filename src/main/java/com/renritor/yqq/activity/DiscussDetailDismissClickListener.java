/*
 * Dismisses mPopupWindow when its view is clicked, the same as DiscussDetailCloseClickListener.
 */
package com.renritor.yqq.activity;

import android.view.View;

class DiscussDetailDismissClickListener implements View.OnClickListener {
    final DiscussDetailActivity activity;
    DiscussDetailDismissClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.mPopupWindow.dismiss();
    }
}
