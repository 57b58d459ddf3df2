/*
 * Click listener that finishes SearchActivity, serving as the screen's back button.
 */
package com.renritor.yqq.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
