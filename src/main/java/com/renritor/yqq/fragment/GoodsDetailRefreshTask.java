/*
 * Self-rescheduling task that reloads the fragment's goods through refreshGoods every 60 seconds
 * while the fragment is resumed.
 */
package com.renritor.yqq.fragment;

class GoodsDetailRefreshTask implements Runnable {
    final GoodsDetailFragment fragment;

    GoodsDetailRefreshTask(GoodsDetailFragment goodsdetailfragment) {
        fragment = goodsdetailfragment;
    }

    public void run() {
        // Once the fragment is no longer resumed, the task neither refreshes nor reposts, which
        // ends the loop.
        if (fragment.isResumed()) {
            fragment.refreshGoods(fragment.goods);
            fragment.handler.postDelayed(this, 60000L);
        }
    }
}
