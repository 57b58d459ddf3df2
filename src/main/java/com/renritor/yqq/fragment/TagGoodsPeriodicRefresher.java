/*
 * Runnable that calls updateGoodsList and then reposts itself on mHandler every 60 seconds, so it
 * repeats until it is removed from that handler.
 */
package com.renritor.yqq.fragment;

class TagGoodsPeriodicRefresher implements Runnable {
    final BaseTagGoodsListFragment fragment;

    TagGoodsPeriodicRefresher(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.updateGoodsList();

        fragment.mHandler.postDelayed(this, 60 * 1000);// 1分钟自动刷新
    }

}
