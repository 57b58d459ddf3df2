/*
 * On click opens the camera through DiscussDetailActivity.openCamera with the activity's
 * requestCodeCamera, then closes mPopupWindow.
 */
package com.renritor.yqq.activity;

import android.view.View;

class DiscussDetailReportClickListener implements View.OnClickListener {
    final DiscussDetailActivity activity;
    DiscussDetailReportClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        DiscussDetailActivity.openCamera(activity,activity.requestCodeCamera);
        activity.mPopupWindow.dismiss();
    }
}
