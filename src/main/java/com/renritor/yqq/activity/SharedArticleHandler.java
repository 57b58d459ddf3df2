/*
 * Receives load results for MySharedArticleActivity: code 0 hands the activity's article list to
 * the adapter before finishing the load, code 1 only finishes it, and other codes are ignored.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

class SharedArticleHandler extends Handler {
    final MySharedArticleActivity articleActivity;

    SharedArticleHandler(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            articleActivity.articleAdapter.setData(articleActivity.mArticles);
            articleActivity.onFinishLoadData();
        } else if (msg.what == 1) {
            articleActivity.onFinishLoadData();
        }
    }
}
