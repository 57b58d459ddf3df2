/*
 * Opens the tapped goods item from the top pull-to-refresh list of RecordGoodsListFragment through
 * BaseGoodsListFragment.itemClickTo, with the fragment's source page, id and item source.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

class RecordGoodsListTopItemClickListener implements OnItemClickListener {

    final RecordGoodsListFragment fragment;

    RecordGoodsListTopItemClickListener (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The header count is removed so positions index goodsList: with two headers, position 2
        // maps to index 0, and taps on headers give a negative value and are skipped.
        int size = position
                - ((ListView) fragment.topRefreshView.getRefreshableView())
                .getHeaderViewsCount();
        if (size >= 0 && fragment.goodsList.size() > 0) {
            BaseGoodsListFragment.itemClickTo(fragment.goodsList, size,
                    fragment.getActivity(), fragment.sourcePage, fragment.sourceId, 0,
                    fragment.itemSource, fragment.mainActivity);
        }
    }
}
