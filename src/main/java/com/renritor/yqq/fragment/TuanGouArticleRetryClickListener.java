/*
 * Retry button handler that shows the loading spinner only when a connection exists. It then calls
 * loadData(true, false) whether or not a connection is found.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class TuanGouArticleRetryClickListener implements View.OnClickListener {
    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleRetryClickListener(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {

        if (NetWorkHelper.IsHaveInternet(fragment.getActivity())) {
            fragment.loadingView.setLoading(true);
        }

        fragment.loadData(true, false);
    }
}
