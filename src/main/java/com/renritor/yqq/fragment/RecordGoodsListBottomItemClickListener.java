/*
 * Opens the tapped goods item from the bottom pull-to-refresh list of RecordGoodsListFragment
 * through BaseGoodsListFragment.itemClickTo, with the fragment's source page, id and item source.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

class RecordGoodsListBottomItemClickListener implements OnItemClickListener {

    final RecordGoodsListFragment fragment;

    RecordGoodsListBottomItemClickListener (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Header rows shift adapter positions, so their count is subtracted: with one header,
        // position 3 maps to goodsList index 2, and a tap on the header gives -1 and is ignored.
        int size = position
                - ((ListView) fragment.bottomRefreshView.getRefreshableView())
                .getHeaderViewsCount();
        if (size >= 0 && fragment.goodsList.size() > 0) {
            BaseGoodsListFragment.itemClickTo(fragment.goodsList, size,
                    fragment.getActivity(), fragment.sourcePage, fragment.sourceId, 0,
                    fragment.itemSource, fragment.mainActivity);
        }
    }
}
