/*
 * Supplies the channel pages of RecommendHomeFragment to its ViewPager, reading pages and titles
 * from the fragments and tagNames lists by the same index, so both lists must stay in the same
 * order and length.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class RecommendHomePagerAdapter extends FragmentStatePagerAdapter {

    final RecommendHomeFragment fragment;

    public RecommendHomePagerAdapter(RecommendHomeFragment fragment,
                                     FragmentManager fm) {
        super(fm);

        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {

        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tagNames.get(position);
    }

    /**
     * Returning POSITION_NONE makes each notifyDataSetChanged drop and recreate all pages, so a
     * changed channel list is rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        // 如果每次都更新栏目则返回POSITION_NONE
        return POSITION_NONE;
    }

}
