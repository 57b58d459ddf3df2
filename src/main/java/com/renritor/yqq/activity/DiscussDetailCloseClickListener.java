/*
 * Closes the activity's mPopupWindow on click and does nothing else.
 */
package com.renritor.yqq.activity;

import android.view.View;

class DiscussDetailCloseClickListener implements View.OnClickListener {
    final DiscussDetailActivity activity;
    DiscussDetailCloseClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.mPopupWindow.dismiss();
    }
}
