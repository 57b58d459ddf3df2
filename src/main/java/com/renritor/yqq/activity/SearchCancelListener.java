/*
 * Dialog button listener that cancels the dialog it was clicked in and leaves SearchActivity and
 * its history unchanged.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnClickListener {

    final SearchActivity activity;

    SearchCancelListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
