/*
 * Dialog button listener whose only effect is to cancel the dialog it belongs to, whichever button
 * was pressed.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class StareAtGoodsDialogCancelListener implements DialogInterface.OnClickListener {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsDialogCancelListener(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
