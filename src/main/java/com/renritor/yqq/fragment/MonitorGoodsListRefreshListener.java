/*
 * Pull-to-refresh listener for the monitored goods list: pulling down puts the fragment's
 * loadingView into its loading state, and pulling up does nothing.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MonitorGoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MonitorGoodsListFragment fragment;

    MonitorGoodsListRefreshListener(MonitorGoodsListFragment monitorgoodslistfragment) {
        fragment = monitorgoodslistfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        fragment.loadingView.setLoading(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
    }
}
