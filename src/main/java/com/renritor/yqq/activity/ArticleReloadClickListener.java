/*
 * Handles a click on the reload control by putting the activity's load-more footer into its
 * loading state, but only when a network connection is available.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.renritor.yqq.network.NetWorkHelper;

class ArticleReloadClickListener implements OnClickListener {

    final MySharedArticleActivity articleActivity;

    ArticleReloadClickListener(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        // Without a connection the click does nothing and the footer keeps its current state.
        if (NetWorkHelper.IsHaveInternet(articleActivity)) {
            articleActivity.loadMoreView.setLoading(true);
        }
    }
}
