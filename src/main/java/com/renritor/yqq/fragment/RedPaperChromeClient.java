/*
 * Watches the red-paper web view's load progress. At 100 it ends the pull-to-refresh animation and
 * hides loadingView, skipping both while loadingView is null, and every progress value is still
 * passed on to WebChromeClient.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RedPaperChromeClient extends WebChromeClient {
    final BaseRedPaperFragment fragment;

    RedPaperChromeClient(BaseRedPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && fragment.loadingView != null) {
            fragment.pullWebView.onRefreshComplete();
            fragment.loadingView.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
