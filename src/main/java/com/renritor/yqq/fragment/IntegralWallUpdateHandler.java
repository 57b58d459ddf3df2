/*
 * Handler for integral wall list updates: message 1 reports the current dataList size to
 * onItemCountChanged, message 2 redraws the list through the adapter, and any other message is
 * ignored.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class IntegralWallUpdateHandler extends Handler {
    final IntegralWallFragment fragment;

    IntegralWallUpdateHandler(IntegralWallFragment integralwallfragment) {
        super();
        fragment = integralwallfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1: // '\001'
                fragment.onItemCountChanged(fragment.dataList.size());
                break;

            case 2: // '\002'
                // The adapter may not exist yet when message 2 arrives, in which case the redraw
                // is skipped.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
