/*
 * Serves the activity's fragments list to a ViewPager, one page per entry in list order.
 */
package com.renritor.yqq.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CustomizingPagerAdapter extends FragmentPagerAdapter{
    final CustomizingActivity activity;
    public CustomizingPagerAdapter(CustomizingActivity a, FragmentManager fragmentManager){
        super(fragmentManager);
        activity=a;
    }

    @Override
    public int getCount() {
        // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs
        // only for positions with no fragment yet.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Entries must be Fragment instances or this cast throws ClassCastException.
        return (Fragment) activity.fragments.get(position);
    }
}
