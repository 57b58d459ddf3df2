/*
 * On a "change_collection" broadcast, removes the first watched item whose goods id matches the
 * Goods extra. It lowers the loader's total_count and, for flag 3 or 4, up_price_count or
 * down_price_count as well, then redraws the header and the list.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.Goods;

class StareAtGoodsReceiver extends BroadcastReceiver {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsReceiver(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("change_collection")){
            Goods goods = intent.getParcelableExtra("data");

            boolean collection= intent.getBooleanExtra("collection",false);

            for(int i=0;i<fragment.mGoods.size();i++){
                if(goods.id == fragment.mGoods.get(i).goods.id){
                    fragment.mDataLoader.total_count --;
                    if(fragment.mGoods.get(i).up_or_down_flag == 3){
                        fragment.mDataLoader.up_price_count --;
                    }else if(fragment.mGoods.get(i).up_or_down_flag == 4){
                        fragment.mDataLoader.down_price_count --;
                    }
                    fragment.mGoods.remove(fragment.mGoods.get(i));
                    // The break stops after the first match, which also keeps the loop from
                    // running on over the list that remove has just shifted.
                    break;
                }
            }
            // The header and adapter are refreshed even when no item matched.
            fragment.refreshHeaderView();
            fragment.mAdapter.notifyDataSetChanged();
        }
    }
}
