/*
 * Dialog button handler that sends RedPaperDetailActivity back into its delete confirmation step.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
  final RedPaperDetailActivity activity;

  RetryClickListener(RedPaperDetailActivity activity) {
    this.activity = activity;
  }
  /**
   * Runs confirmDelete again whatever button index `which` carries.
   */
  public void onClick(DialogInterface dialog, int which) {
    activity.confirmDelete();
  }
}
