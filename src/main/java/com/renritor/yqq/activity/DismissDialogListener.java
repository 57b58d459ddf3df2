/*
 * Dialog button handler that closes the activity's deleteDialog and re-enables deleteButton so the
 * button can be used again.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final RedPaperDetailActivity activity;

  DismissDialogListener(RedPaperDetailActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.deleteDialog.dismiss();
    activity.deleteButton.setEnabled(true);
  }
}
