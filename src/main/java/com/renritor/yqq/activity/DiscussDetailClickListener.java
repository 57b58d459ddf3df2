/*
 * Opens the activity's share dialog on click, with no other state change.
 */
package com.renritor.yqq.activity;

import android.view.View;

class DiscussDetailClickListener implements View.OnClickListener{
    final DiscussDetailActivity activity;
    DiscussDetailClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
