/*
 * Handles taps from the grid adapter. The position it receives is already an mGoods index, so
 * unlike the ListView listeners no header rows are subtracted before itemClickTo is called with
 * the fragment's paging state.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;

class TagGoodsGridItemClickListener implements GridAdapter.OnGridItemClickListener {
    final BaseTagGoodsListFragment fragment;

    TagGoodsGridItemClickListener(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int column, int position)
    {
        if (position >= 0 && fragment.mGoods.size() > 0) {

            // As in the other tap paths, the static clickToken gets a new value in 0..65534 before
            // navigating.
            BaseTagGoodsListFragment.clickToken = BaseTagGoodsListFragment.random.nextInt(65535);

            BaseTagGoodsListFragment.itemClickTo(fragment.mGoods, position, fragment.getActivity(), fragment.tagId, fragment.sortType,
                    fragment.refreshCount, fragment.pageIndex, fragment.mDataLoader.getFilterName());
        }
    }

}
