/*
 * Click listener that closes the activity's optionsDialog. The dialog field must be non-null when
 * the click arrives, or the dismiss call throws.
 */
package com.renritor.yqq.activity;

import android.view.View;

class BigPictureDismissListener implements View.OnClickListener {

    final ShowBigPictureActivity activity;

    BigPictureDismissListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }

}
