/*
 * Pager adapter that serves pages and tab titles straight from the host fragment's fragments and
 * titles lists, so both lists must stay the same length and in the same order.
 */
package com.renritor.yqq.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RedPaperPagerAdapter extends FragmentPagerAdapter
{

	public RedPaperPagerAdapter( UnoficialRedPaperFragment unoficialRedPaperFragment, FragmentManager fm )
	{
		super( fm );
		fragment = unoficialRedPaperFragment;
	}
	final UnoficialRedPaperFragment fragment;


    @Override
    public Fragment getItem( int position )
    {
        return fragment.fragments.get( position );
    }

    @Override
    public int getCount()
    {
        return fragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle( int position )
    {
        return fragment.titles.get( position );
    }

    /**
     * POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the pager
     * rebuilds its pages after the lists are replaced.
     */
    @Override
    public int getItemPosition( Object object )
    {
        return POSITION_NONE;
    }
}
