/*
 * Page-change listener for FilterRecommendFragment's ViewPager that only writes scroll and
 * selection events to the debug log through QLog.LOGD.
 */
package com.renritor.yqq.fragment;

import android.support.v4.view.ViewPager;

import com.renritor.yqq.app.QLog;

class FilterRecommendPageListener implements ViewPager.OnPageChangeListener {
    final FilterRecommendFragment fragment;

    FilterRecommendPageListener(FilterRecommendFragment filterrecommendfragment) {
        fragment = filterrecommendfragment;
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Logs the page index, the offset fraction and the offset in pixels, e.g.
        // "argo:1,arg1:0.5,arg2:360" halfway through a drag from page 1.
        QLog.LOGD((new StringBuilder()).append("argo:").append(arg0).append(",arg1:").append(arg1).append(",arg2:").append(arg2).toString());
    }

    public void onPageSelected(int arg0) {
        QLog.LOGD((new StringBuilder()).append("argo:").append(arg0).toString());
    }
}
