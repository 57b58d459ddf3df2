/*
 * Web chrome client that hides the loading view and clears isLoading once page progress reaches
 * 100. ReviewShareListener uses isLoading to tell a still-loading page from a failed one.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReviewChromeClient extends WebChromeClient {

    final RedPaperReviewActivity activity;

    ReviewChromeClient(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.loadingView.setVisibility(View.GONE);
            activity.isLoading = false;
        }
        // The base implementation still runs for every progress value.
        super.onProgressChanged(view, newProgress);
    }

}
