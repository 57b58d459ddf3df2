/*
 * Opens the tapped watched-goods item. The list position is shifted by the ListView's header count
 * to index into mGoods, and the item's goods, its index and the fragment's source, tag and refresh
 * count are passed to the static itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.data.AttentionGoods;

class StareAtGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsItemClickListener(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int realPosition = position - ((ListView) fragment.mList.getRefreshableView()).getHeaderViewsCount();
        // A tap on a header row gives a negative index and is ignored; e.g. position 1 with 2
        // headers gives -1.
        if (realPosition < 0) {
            return;
        }
        if (fragment.mGoods.size() > 0) {
            AttentionGoods goods = fragment.mGoods.get(realPosition);

            BaseStareAtGoodsListFragment.itemClickTo(goods.getGoods(), realPosition, fragment.getActivity(), fragment.itemSource, fragment.itemTag, fragment.refreshCount, 0, fragment.mActivity);
        }
    }
}
