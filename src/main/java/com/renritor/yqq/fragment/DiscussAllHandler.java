/*
 * Finishes a discussion load when a message with what 1 arrives; every other what returns without
 * effect.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class DiscussAllHandler extends Handler {
    final DiscussAllFragment fragment;

    DiscussAllHandler(DiscussAllFragment fragment) {
        this.fragment = fragment;

    }


    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:

                return;
            case 1:
        }
        this.fragment.onFinishLoadData();


    }
}
