/*
 * Handler, running on the looper of the thread that created it, that calls onFinishLoadData on
 * MyQiangQiangOrderFragment for message 1 and ignores all other messages.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class MyQiangQiangOrderHandler extends Handler {
    final MyQiangQiangOrderFragment fragment;

    MyQiangQiangOrderHandler(MyQiangQiangOrderFragment myqiangqiangorderfragment) {
        super();
        fragment = myqiangqiangorderfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 1: // '\001'
            fragment.onFinishLoadData();
            break;
        }
    }
}
