/*
 * Broadcast receiver that reacts to any broadcast it is registered for by asking GoodsListFragment
 * to load goods again, with arguments 0 and 40.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GoodsListReceiver2 extends BroadcastReceiver {
    final GoodsListFragment fragment;

    GoodsListReceiver2(GoodsListFragment goodslistfragment) {
        super();
        fragment = goodslistfragment;
    }

    public void onReceive(Context context, Intent intent) {
        fragment.loadGoods(0, 40);
    }
}
