/*
 * Tab click handler that moves the strip's pager to the position fixed when the listener was
 * created, so each tab needs its own instance.
 */
package com.renritor.yqq.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    final PagerSlidingTabStrip strip;

    final int position ;

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}
