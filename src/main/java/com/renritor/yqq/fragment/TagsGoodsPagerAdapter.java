/*
 * State-saving pager adapter that serves pages from the host's pageFragments list and titles from
 * its tabTitles list; both lists are indexed by the same page position.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TagsGoodsPagerAdapter extends FragmentStatePagerAdapter{
	final TagsGoodsCommonFragment fragment;
	public TagsGoodsPagerAdapter(TagsGoodsCommonFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return fragment.pageFragments.get(position);
	}

	@Override
	public int getCount() {
		return fragment.pageFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragment.tabTitles.get(position);
	}

	/**
	 * Returning POSITION_NONE forces every page to be recreated on notifyDataSetChanged, so
	 * replaced lists take effect.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
