/*
 * Connects the two pull directions of the activity list to the fragment. Pulling down calls
 * refreshActivities and pulling up calls loadMoreActivities.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UnofficialRedPaperRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperRefreshListener(BaseUnoficialRedPaperFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshActivities();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        fragment.loadMoreActivities();
    }

}
