/*
 * Main-thread handler for CollectGoodsListFragmentActivity that reloads its data on message 0 and
 * ignores every other message.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

class CollectGoodsHandler extends Handler
{

    final CollectGoodsListFragmentActivity activity;

    CollectGoodsHandler(CollectGoodsListFragmentActivity collectgoodslistfragmentactivity)
    {
        super();
        activity = collectgoodslistfragmentactivity;
    }

    public void handleMessage(Message message)
    {
        int i = message.what;
        if(i == 0)
            activity.loadData();
    }
}
