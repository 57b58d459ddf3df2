/*
 * Long-press handler that turns the list position into an mGoods index by subtracting the header
 * rows and hands it to itemLongClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class StareAtGoodsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsItemLongClickListener(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        int realPosition = position - ((ListView) fragment.mList.getRefreshableView()).getHeaderViewsCount();
        // There is no header check here, so a long press on a header passes a negative index on.
        fragment.itemLongClickTo(realPosition);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
