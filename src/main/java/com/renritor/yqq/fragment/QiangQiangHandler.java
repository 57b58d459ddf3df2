/*
 * Drives a repeating list redraw: message code 0 notifies the adapter and then posts code 0 again
 * to fragment.mHandler after 60000 ms, so the redraw repeats once a minute.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class QiangQiangHandler extends Handler {
    final BaseQiangQiangFragment fragment;

    QiangQiangHandler(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:{
                fragment.adapter.notifyDataSetChanged();
                fragment.mHandler.sendEmptyMessageDelayed(0,60000);
                break;
            }
            default:
                break;
        }
    }
}
