/*
 * Keeps RecordGoodsListFragment in step with local broadcasts. Like and collection changes for one
 * goods item are applied to matching goodsList entries and shown by refreshing the list, grid and
 * bottom adapters. A mode change reloads by the app's current model when online, a record refresh
 * swaps in the stored record list, and a dislike refresh reloads the list.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.network.NetWorkHelper;

import java.util.ArrayList;

class RecordGoodsListBroadcastReceiver extends BroadcastReceiver {

    final RecordGoodsListFragment fragment;

    RecordGoodsListBroadcastReceiver(RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("change_greate")) {
            Goods goodsTemp = intent.getParcelableExtra("data");

            // 筛选出要修改的商品数据
            for (int i = 0; i < fragment.goodsList.size(); i++) {
                // Goods are matched by id, so every entry sharing that id is updated.
                if (goodsTemp.id == fragment.goodsList.get(i).id) { // 是同一个商品
                    if (fragment.goodsList.get(i).digg_status) { // 之前已经喜欢了
                        // Finding an entry already liked returns from onReceive, so later entries
                        // are not examined and the adapters are not refreshed.
                        return; // 不处理
                    } else {
                        // 修改状态和数目
                        fragment.goodsList.get(i).digg_status = goodsTemp.digg_status;
                        // Only a change from not liked raises the count, by one, e.g. 7 becomes 8.
                        fragment.goodsList.get(i).digg_num++;
                    }
                }
            }

            fragment.listAdapter.notifyDataSetChanged();
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.bottomAdapter.notifyDataSetChanged();

        } else if (action.equals("change_collection")) {
            Goods goodsTemp = intent.getParcelableExtra("data");
            // true means the item is being removed from the collection and false that it is being
            // added; a missing extra counts as false.
            boolean boo = intent.getBooleanExtra("collection", false);

            // 筛选出要修改的商品数据并修改goods
            for (int i = 0; i < fragment.goodsList.size(); i++) {
                if (goodsTemp.id == fragment.goodsList.get(i).id) { // 是同一个商品
                    if (boo) { // 之前已经收藏了
                        // 修改状态和数目
                        if (fragment.goodsList.get(i).collection_status) {
                            fragment.goodsList.get(i).collection_status = false;
                            fragment.goodsList.get(i).collection_num--;
                            QLog.LOGD("goods.collection改为:false");
                        }
                    } else {
                        if (!fragment.goodsList.get(i).collection_status) {
                            fragment.goodsList.get(i).collection_status = true;
                            fragment.goodsList.get(i).collection_num++;
                            QLog.LOGD("goods.collection改为:true");
                        }
                    }
                }
            }

            fragment.listAdapter.notifyDataSetChanged();
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.bottomAdapter.notifyDataSetChanged();
        } else if (action.equals("model_change")) {
            Context activity = fragment.getActivity();
            // Without a network only a hint is shown through the activity, which must implement
            // IShowHint; a detached fragment gets nothing.
            if (!NetWorkHelper.IsHaveInternet(activity)) {
                if (activity != null) {
                    IShowHint showHint = (IShowHint) activity;
                    showHint.showHint(activity
                            .getString(2131100028));
                }
            } else {
                // 获取model判断模式
                QApplication app = QApplication.getApp();
                // 根据model重新加载数据
                fragment.loadByModel(app.getModel(), false);
            }
        } else if (action.equals("record_goods_refresh")) {
            // 修改goodslist数据
            fragment.goodsList = (ArrayList<Goods>) RecordGoodsHelper.get(
                    fragment.mainActivity).getRecordGoods();

            // 更新各适配器的数据
            fragment.listAdapter.setData(fragment.goodsList);
            // goodsList has been replaced by the stored records, cast to ArrayList, and each
            // adapter is handed that same new list.
            fragment.bottomAdapter.setData(fragment.goodsList);
            fragment.gridAdapter.setData(fragment.goodsList);
        } else if (action.equals("dislike_refresh")) {
            fragment.reloadList();
        }
    }
}
