/*
 * Delete-button handler for one history row. It removes that row's label through SearchLabelHelper
 * and then refreshes the adapter.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.data.SearchLabelHelper;

class SearchHistoryDeleteListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    final int position;

    SearchHistoryDeleteListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at bind time. The last row is the clear entry and is not deleted
        // here.
        if (position != adapter.getCount() - 1) {
            SearchLabelHelper.get(adapter.activity.getBaseContext()).deleteHistory(adapter.getLabel(position));
            adapter.refreshItems();
        }
    }
}
