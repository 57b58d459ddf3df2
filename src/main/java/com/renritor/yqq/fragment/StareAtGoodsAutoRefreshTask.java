/*
 * Calls autoRefresh on the fragment unless the list is scrolling, then reposts itself to
 * fragment.mHandler after 60000 ms, so the check repeats every minute.
 */
package com.renritor.yqq.fragment;

class StareAtGoodsAutoRefreshTask implements Runnable {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsAutoRefreshTask(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isScrolling) {
            fragment.autoRefresh();
        }


        fragment.mHandler.postDelayed(this, 60000L);
    }
}
