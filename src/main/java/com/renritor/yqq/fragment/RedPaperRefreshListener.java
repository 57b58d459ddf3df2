/*
 * On a pull-to-refresh gesture, reloads the WebView inside the refresh container.
 * RedPaperChromeClient ends the refresh animation when progress reaches 100 and loadingView is
 * set.
 */
package com.renritor.yqq.fragment;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedPaperRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final BaseRedPaperFragment fragment;

    RedPaperRefreshListener(BaseRedPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        WebView wv = (WebView) refreshView.getRefreshableView();
        wv.reload();
    }
}
