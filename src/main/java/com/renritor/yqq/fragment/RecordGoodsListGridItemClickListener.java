/*
 * Opens the tapped cell of the grid in RecordGoodsListFragment through
 * BaseGoodsListFragment.itemClickTo, using positionX as the goodsList index; positionY is not
 * used.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;

class RecordGoodsListGridItemClickListener implements GridAdapter.OnGridItemClickListener {

    final RecordGoodsListFragment fragment;

    RecordGoodsListGridItemClickListener (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int positionY, int positionX) {
        // A negative index or an empty list ignores the tap.
        if (positionX >= 0 && fragment.goodsList.size() > 0) {
            BaseGoodsListFragment.itemClickTo(fragment.goodsList, positionX,
                    fragment.getActivity(), fragment.sourcePage, fragment.sourceId, 0,
                    fragment.itemSource, fragment.mainActivity);
        }
    }
}
