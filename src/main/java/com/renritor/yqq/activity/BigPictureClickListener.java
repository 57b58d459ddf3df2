/*
 * Click listener that passes each clicked view to ShowBigPictureActivity.onViewClick, so the
 * activity decides what the click means from the view it receives.
 */
package com.renritor.yqq.activity;

import android.view.View;

class BigPictureClickListener implements View.OnClickListener {

    final ShowBigPictureActivity activity;

    BigPictureClickListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }

}
