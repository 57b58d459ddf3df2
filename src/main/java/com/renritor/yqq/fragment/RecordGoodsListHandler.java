/*
 * Calls onFinishLoadData on RecordGoodsListFragment when message 0 arrives; the pull-up listeners
 * post that message so it runs on a later pass of the handler's looper.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class RecordGoodsListHandler extends Handler{
    final RecordGoodsListFragment fragment;

    RecordGoodsListHandler (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.onFinishLoadData();
        }
    }

}
