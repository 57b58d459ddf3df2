/*
 * Forwards every pull-to-refresh callback to AnnounceHomeFragment.loadData, so the fragment alone
 * decides how the reload runs and when the spinner stops.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnounceHomeRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final AnnounceHomeFragment fragment;

    AnnounceHomeRefreshListener(AnnounceHomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadData();
    }
}
