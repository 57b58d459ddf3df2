/*
 * Redraws the monitored goods list through its adapter and reposts itself on the fragment's
 * handler every 60 seconds, so once started it keeps repeating.
 */
package com.renritor.yqq.fragment;

class MonitorGoodsListRefreshTask implements Runnable {
    final MonitorGoodsListFragment fragment;

    MonitorGoodsListRefreshTask(MonitorGoodsListFragment monitorgoodslistfragment) {
        fragment = monitorgoodslistfragment;
    }

    public void run() {
        fragment.adapter.notifyDataSetChanged();
        fragment.handler.postDelayed(this, 60000L);
    }
}
