/*
 * Dialog confirm handler that deletes all stored search history through labelHelper. It then has
 * the history adapter reload its items so the list updates.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class SearchClearHistoryListener implements DialogInterface.OnClickListener {

    final SearchActivity activity;

    SearchClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.labelHelper.removeAllHistorys();
        activity.historyAdapter.refreshItems();
    }
}
