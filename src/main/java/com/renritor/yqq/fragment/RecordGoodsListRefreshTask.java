/*
 * Redraws the list, grid and bottom adapters of RecordGoodsListFragment once a minute: each run
 * notifies all three and reposts itself on contentView for 60 seconds later, repeating until
 * removed from that queue.
 */
package com.renritor.yqq.fragment;

class RecordGoodsListRefreshTask implements Runnable {

    final RecordGoodsListFragment fragment;

    RecordGoodsListRefreshTask (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listAdapter.notifyDataSetChanged();
        fragment.gridAdapter.notifyDataSetChanged();
        fragment.bottomAdapter.notifyDataSetChanged();
        fragment.contentView.postDelayed(this, 60 * 1000);
    }
}
