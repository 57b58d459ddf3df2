/*
 * Turns a tap on an mList row into an index into mGoods. It then passes that index, the hosting
 * activity and the fragment's tag, sort, refresh and paging state to the static itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TagGoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseTagGoodsListFragment fragment;

    TagGoodsListItemClickListener(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // Header rows come first in ListView positions, so with two headers position 5 maps to
        // index 3.
        final int index = position - ((ListView) fragment.mList.getRefreshableView()).getHeaderViewsCount();

        // Taps on headers, which give a negative index, and taps while mGoods is empty do nothing.
        if (index >= 0 && fragment.mGoods.size() > 0) {

            BaseTagGoodsListFragment.clickToken = BaseTagGoodsListFragment.random.nextInt(65535);

            BaseTagGoodsListFragment.itemClickTo(fragment.mGoods, index, fragment.getActivity(), fragment.tagId, fragment.sortType,
                    fragment.refreshCount, fragment.pageIndex, fragment.mDataLoader.getFilterName());
        }
    }

}
