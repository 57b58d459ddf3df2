/*
 * Runs on the handler's looper thread and turns message code 1 into a call to the hot-goods
 * fragment's onFinishLoadData; any other code is ignored.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class HotGoodsHandler extends Handler {
    final BaseHotGoodsListFragment fragment;

    HotGoodsHandler(BaseHotGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:{
                fragment.onFinishLoadData();
                break;
            }
        }
    }
}
