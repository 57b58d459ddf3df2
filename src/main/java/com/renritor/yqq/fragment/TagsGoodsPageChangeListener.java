/*
 * Keeps the tab strip's text colours in step with the pager. When a page is selected, the
 * previously highlighted tab title goes back to the normal colour and the new one gets the
 * selected colour. The highlighted index lives in the fragment's selectedTabIndex, where -1 means
 * no tab has been highlighted yet.
 */
package com.renritor.yqq.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.renritor.yqq.R;

class TagsGoodsPageChangeListener implements OnPageChangeListener
{

    final TagsGoodsCommonFragment fragment;

    TagsGoodsPageChangeListener( TagsGoodsCommonFragment tagsGoodsCommonFragment )
    {
        fragment = tagsGoodsCommonFragment;
    }

    public void onPageSelected( int position )
    {
        // With no recorded selection (-1), tab 0 is reset in its place, so tabsLayout must have at
        // least one child.
        if( fragment.selectedTabIndex == -1 )
        {
            TextView prevTabView = (TextView) fragment.tabsLayout.getChildAt( 0 ).findViewById( R.id.tab_title );
            prevTabView.setTextColor( fragment.getResources().getColor( R.color.label_normal_background ) );
        }
        else
        {
            TextView prevTabView = (TextView) fragment.tabsLayout.getChildAt( fragment.selectedTabIndex ).findViewById( R.id.tab_title );
            prevTabView.setTextColor( fragment.getResources().getColor( R.color.label_normal_background ) );
        }

        TextView tabView = (TextView) fragment.tabsLayout.getChildAt( position ).findViewById( R.id.tab_title );
        tabView.setTextColor( fragment.getResources().getColor( R.color.label_selected_background ) );

        // The index is recorded last, so the next selection knows which tab to reset.
        fragment.selectedTabIndex = position;
    }

    /**
     * Scroll progress is not tracked; only the final page selection recolours tabs.
     */
    public void onPageScrolled( int arg0, float arg1, int arg2 )
    {
    }

    public void onPageScrollStateChanged( int arg0 )
    {
    }
}
