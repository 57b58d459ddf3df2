/*
 * Adapts FilterRecommendFragment's fragments list to a ViewPager and its tab strip, with each
 * title read from the fragment's titles list at the same index. The page count comes only from
 * fragments, so titles must line up with it entry for entry.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renritor.yqq.view.PagerSlidingTabStrip;

class FilterRecommendPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TitleIconProvider {
    final FilterRecommendFragment fragment;

    public CharSequence getPageTitle(int position) {
        // Positions below 0 or above titles.size() get an empty title instead of a list lookup.
        if ((position < 0) || (position > fragment.titles.size())) {
            return "";
        }
        return (CharSequence) fragment.titles.get(position);
    }

    public int getTitleIconResId(int position) {
        // Every tab reports icon resource 0.
        return 0;
    }

    public Fragment getItem(int position) {
        return (Fragment) fragment.fragments.get(position);
    }

    public int getCount() {
        return fragment.fragments.size();
    }

    public FilterRecommendPagerAdapter(FilterRecommendFragment filterrecommendfragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragment = filterrecommendfragment;
    }
}
