/*
 * On click, sends a local broadcast with action delete_photo and then finishes the
 * ShowBigPictureActivity. Any receiver registered for that action does the actual deletion.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class BigPictureDeleteListener implements View.OnClickListener {

    final ShowBigPictureActivity activity;

    BigPictureDeleteListener(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setAction("delete_photo");
        // The broadcast goes through LocalBroadcastManager, so only receivers in this app process
        // registered with it see it. It is sent before finish() is called.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(intent);
        activity.finish();

    }

}
