/*
 * Turns a tap on a bigerList row into an index into the fragment's mGoods. It then hands that
 * index, the hosting activity and the fragment's tag, sort, refresh and paging state to the static
 * itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TagGoodsBigerListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseTagGoodsListFragment fragment;

    TagGoodsBigerListItemClickListener(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // ListView positions count header rows first, so with one header a tap at position 3 maps
        // to mGoods index 2, and a tap on a header gives a negative index that is ignored.
        final int index = position - ((ListView) fragment.bigerList.getRefreshableView()).getHeaderViewsCount();

        if (index >= 0 && fragment.mGoods.size() > 0) {

            // A new random token in 0..65534 is stored in a static field shared by every fragment
            // instance before each navigation.
            BaseTagGoodsListFragment.clickToken = BaseTagGoodsListFragment.random.nextInt(65535);

            BaseTagGoodsListFragment.itemClickTo(fragment.mGoods, index, fragment.getActivity(), fragment.tagId, fragment.sortType,
                    fragment.refreshCount, fragment.pageIndex, fragment.mDataLoader.getFilterName());
        }
    }

}
