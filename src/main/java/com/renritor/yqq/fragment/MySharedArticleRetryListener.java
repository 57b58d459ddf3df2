/*
 * Retry button handler for MySharedArticleFragment: when NetWorkHelper reports a connection it
 * puts the fragment's loading view back into its loading state, and without one the click does
 * nothing.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.renritor.yqq.network.NetWorkHelper;

class MySharedArticleRetryListener implements OnClickListener {

    final MySharedArticleFragment fragment;

    MySharedArticleRetryListener (MySharedArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetWorkHelper.IsHaveInternet(fragment.getActivity())) {
            fragment.loadingView.setLoading(true);
        }
    }
}
