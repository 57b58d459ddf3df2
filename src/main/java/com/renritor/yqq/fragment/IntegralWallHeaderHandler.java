/*
 * Handler bound to the looper of the thread that creates it; on message 1 it writes todayTili and
 * todayTiliTop into tiliText after a fixed label, and it ignores every other message.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class IntegralWallHeaderHandler extends Handler {
    final IntegralWallFragment fragment;

    IntegralWallHeaderHandler(IntegralWallFragment integralwallfragment) {
        super();
        fragment = integralwallfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // '\001'
                // For example, todayTili 3 and todayTiliTop 10 end the text with "3/10";
                // IntegralWallUserInfoListener sets both fields before it sends message 1.
                fragment.tiliText.setText((new StringBuilder()).
                        append("今日下载获得体力   ").append(fragment.todayTili).append("/").append(fragment.todayTiliTop).toString());
                break;
            default:
                break;
        }
    }
}
