package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.AttentionGoods;

class StareAtGoodsCollectionClickListener implements DialogInterface.OnClickListener {
    final BaseStareAtGoodsListFragment fragment;
    private final AttentionGoods item;

    StareAtGoodsCollectionClickListener(BaseStareAtGoodsListFragment fragment, int index) {
        this.fragment = fragment;
        this.item = fragment.mGoods.get(index);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The entry is taken when the dialog is built, so a reload of mGoods before the click
        // leaves it the one the user chose.
        Account.get().doCollection(item.goods.collection_status, null, item);

    }
}
