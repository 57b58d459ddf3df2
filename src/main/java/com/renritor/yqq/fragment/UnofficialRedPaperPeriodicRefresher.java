/*
 * Runnable that calls refreshListData once a second while the list is not scrolling. It reposts
 * itself on mHandler after every run.
 */
package com.renritor.yqq.fragment;

class UnofficialRedPaperPeriodicRefresher implements Runnable {

    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperPeriodicRefresher(BaseUnoficialRedPaperFragment unoficialRedPaperFragment) {
        this.fragment = unoficialRedPaperFragment;
    }

    @Override
    public void run() {

        // The refresh is skipped while the list is moving, but the next run is still scheduled, so
        // refreshing resumes within a second after scrolling stops.
        if (!fragment.isScrolling) {
            fragment.refreshListData();
        }

        fragment.mHandler.postDelayed(this, 1 * 1000);// 1秒自动刷新
    }

}
