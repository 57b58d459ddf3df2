/*
 * Pager listener that keeps the tab strip in step with its ViewPager: scroll events update the
 * strip's position, offset and indicator colour and redraw it, the idle state scrolls the strip to
 * the current tab, and selection restyles the tabs. Every event is afterwards passed on to the
 * strip's delegate listener when one is set.
 */
package com.renritor.yqq.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {


    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    final PagerSlidingTabStrip strip;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.positionOffset = positionOffset;
        // An offset under 0.001 means the page has nearly settled; the colour index wraps, so with
        // 5 colours position 7 uses colour 2.
        if (strip.positionOffset < 0.001f && strip.tabColors != null) {
            //滚动接近停止时，按当前位置从颜色模板中取指示器颜色
            strip.indicatorColor = strip.tabColors[strip.currentPosition % strip.tabColors.length];
        }
        // Redraws so the indicator follows the new offset on every scroll step.
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Offset 0 aligns the strip to the selected tab once scrolling stops.
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {

        strip.updateTabStyles();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
