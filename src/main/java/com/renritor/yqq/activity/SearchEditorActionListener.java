/*
 * Runs a search when the keyboard's search or unspecified action fires. The trimmed query is saved
 * to history and passed to getAllTag.
 */
package com.renritor.yqq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements
        TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event must be non-null, so IME actions delivered without a KeyEvent are skipped.
        // Returning false leaves the action unconsumed.
        if ((actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
            String search = activity.searchInput.getText().toString()
                    .trim();
            activity.labelHelper.addHistory(search);
            activity.getAllTag(4, search, 45);
        }
        return false;
    }
}
