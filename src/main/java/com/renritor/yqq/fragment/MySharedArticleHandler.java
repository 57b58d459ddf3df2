/*
 * Completes a shared article load on the handler's thread: message 0 hands mArticles to the
 * adapter before calling onFinishLoadData, message 1 only calls onFinishLoadData, and other
 * messages are ignored.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class MySharedArticleHandler extends Handler {
    final MySharedArticleFragment fragment;

    MySharedArticleHandler(MySharedArticleFragment mysharedarticlefragment) {
        super();
        fragment = mysharedarticlefragment;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
        	fragment.adapter.setData(fragment.mArticles);
            fragment.onFinishLoadData();
        } else if (message.what == 1) {
        	fragment.onFinishLoadData();
        }
    }
}
