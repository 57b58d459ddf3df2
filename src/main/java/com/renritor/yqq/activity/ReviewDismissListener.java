/*
 * Dialog button listener that only dismisses the activity's dialog field, which need not be the
 * dialog that delivered the click.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ReviewDismissListener implements DialogInterface.OnClickListener {

    final RedPaperReviewActivity activity;

    ReviewDismissListener(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }

}
