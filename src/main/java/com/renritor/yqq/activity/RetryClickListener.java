package com.renritor.yqq.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
  final RedPaperDetailActivity activity;

  RetryClickListener(RedPaperDetailActivity activity) {
    this.activity = activity;
  }
  /**
   * Runs confirmDelete again whichever button index paramInt carries.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    activity.confirmDelete();
  }
}
