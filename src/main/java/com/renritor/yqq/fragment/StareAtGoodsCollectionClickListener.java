package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.data.Account;

class StareAtGoodsCollectionClickListener implements DialogInterface.OnClickListener {
    final BaseStareAtGoodsListFragment fragment;
    final int index;

    StareAtGoodsCollectionClickListener(BaseStareAtGoodsListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // index is fixed when the dialog is built, so it must still point at the same entry of
        // mGoods when the click arrives.
        Account.get().doCollection(fragment.mGoods.get(index).goods.collection_status, null, fragment.mGoods.get(index));

    }
}
