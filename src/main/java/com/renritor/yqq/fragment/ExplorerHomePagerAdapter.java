/*
 * Feeds ExplorerHomeFragment's fixed fragments array to a ViewPager and its tab strip, taking each
 * tab's title from the fragment's tabTitles string resources at the same position.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renritor.yqq.view.PagerSlidingTabStrip;

class ExplorerHomePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TitleIconProvider {
    final ExplorerHomeFragment fragment;

    public ExplorerHomePagerAdapter(ExplorerHomeFragment explorerhomefragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragment = explorerhomefragment;
    }

    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least as many entries as fragments, because getCount uses
        // fragments.length.
        return fragment.getString(ExplorerHomeFragment.tabTitles[position]);
    }

    public Fragment getItem(int position) {
        return fragment.fragments[position];
    }

    public int getCount() {
        return fragment.fragments.length;
    }

    public int getTitleIconResId(int position) {
        // Every tab reports icon resource 0.
        return 0;
    }
}
