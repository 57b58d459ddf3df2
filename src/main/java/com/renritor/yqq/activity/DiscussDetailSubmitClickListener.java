/*
 * On click opens the activity's image picker, then closes mPopupWindow.
 */
package com.renritor.yqq.activity;

import android.view.View;

class DiscussDetailSubmitClickListener implements View.OnClickListener{
    final DiscussDetailActivity activity;
    DiscussDetailSubmitClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.openImagePicker();
        activity.mPopupWindow.dismiss();
    }
}
