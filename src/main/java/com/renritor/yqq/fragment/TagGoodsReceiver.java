/*
 * Handles broadcasts for the tag goods list, chosen by action. A login resets the loader and
 * reloads, and a collection change updates the collection state and count of matching goods. A
 * model change switches model when online, "dislike_refresh" reloads the page, and "change_greate"
 * is ignored.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.network.NetWorkHelper;

class TagGoodsReceiver extends BroadcastReceiver {
    final BaseTagGoodsListFragment fragment;

    TagGoodsReceiver(BaseTagGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("change_greate")) {
            // 点赞状态变化不做处理
        } else if (action.equals("user_login")) {

            // The reset comes before loadData, so the reload starts from a fresh loader state.
            fragment.mDataLoader.reset();
            fragment.loadData(true, true);
        } else if (action.equals("change_collection")) {
            Goods goods = intent.getParcelableExtra("data");

            // A true extra clears collection_status and a false one sets it. Each happens only if
            // the state differs, so a repeated broadcast cannot move the count twice; e.g. a
            // collected item with 5 becomes uncollected with 4.
            boolean collection = intent.getBooleanExtra("collection", false);
            // The loop has no break, so every entry with a matching id is updated.
            for (int i = 0; i < fragment.mGoods.size(); i++) {
                if (goods.id == fragment.mGoods.get(i).id) {
                    if (collection) {
                        if (fragment.mGoods.get(i).collection_status) {
                            fragment.mGoods.get(i).collection_status = false;
                            fragment.mGoods.get(i).collection_num--;
                            QLog.LOGD("goods.collection改为:false");
                        }

                    } else {

                        if (!fragment.mGoods.get(i).collection_status) {
                            fragment.mGoods.get(i).collection_status = true;
                            fragment.mGoods.get(i).collection_num++;
                            QLog.LOGD("goods.collection改为:true");
                        }
                    }
                }
            }
            // notifyGoodsChanged runs even when no entry matched.
            fragment.notifyGoodsChanged();
        } else if (action.equals("model_change")) {
            Activity mActivity = fragment.getActivity();
            if (!NetWorkHelper.IsHaveInternet(mActivity)) {
                // A detached fragment has no activity, so the hint is skipped.
                if (mActivity != null) {
                    ((IShowHint) mActivity).showHint(mActivity.getString(R.string.no_internet));
                }
            } else {
                fragment.changeModel(QApplication.getApp().getModel(), false);
            }
        } else if ("dislike_refresh".equals(action)) {//不喜欢后,重新加载页面
            fragment.reloadData();
        }
    }
}
