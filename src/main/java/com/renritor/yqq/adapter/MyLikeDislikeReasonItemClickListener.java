/*
 * Handles a pick in the dislike-reason list. The last entry of reasonList only closes the
 * adapter's dialog. Any other entry sends the goods id and that entry's "id" through
 * Account.sendDislikeReson. If the goods is currently collected, it also calls doCollection with
 * that status before closing.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Goods;

import java.util.List;
import java.util.Map;

class MyLikeDislikeReasonItemClickListener implements AdapterView.OnItemClickListener {
        final long goodsId;
        final List reasonList;
        final Goods goods;
        final ImageView imageView;
        final MyLikeAdapter adapter;

        MyLikeDislikeReasonItemClickListener(MyLikeAdapter adapter, List reasonList,
                        long goodsId, Goods goods, ImageView imageView) {
                this.adapter = adapter;
                this.reasonList = reasonList;
                this.goodsId = goodsId;
                this.goods = goods;
                this.imageView = imageView;
        }

        @Override
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
                // With three reasons, indexes 0 and 1 send a reason, and index 2 only dismisses.
                if (arg2 == reasonList.size() - 1) {
                        adapter.dialog.dismiss();
                } else {
                        Account.get().sendDislikeReson(goodsId + "",
                                        (String) ((Map) this.reasonList.get(arg2)).get("id"));
                        if (goods.collection_status) {
                                Account.get().doCollection(0,
                                                goods.collection_status, imageView, goods);
                        }
                        adapter.dialog.dismiss();
                }
        }
}
