/*
 * Redraws the goods list by notifying its adapter, then reposts itself on the fragment's handler
 * every 60 seconds, with no stop condition of its own.
 */
package com.renritor.yqq.fragment;

class GoodsListRefreshTask implements Runnable {
    final GoodsListFragment fragment;

    GoodsListRefreshTask(GoodsListFragment goodslistfragment) {
        fragment = goodslistfragment;
    }

    public void run() {
        fragment.adapter.notifyDataSetChanged();
        fragment.handler.postDelayed(this, 60000L);
    }
}
