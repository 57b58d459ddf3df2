/*
 * Reacts to two broadcasts for the QiangQiang fragment. "model_change" switches the fragment to
 * the application's current model when a connection exists and otherwise shows a no-internet hint.
 * "change_want" marks matching goods as wanted and redraws the list.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.network.NetWorkHelper;

class QiangQiangReceiver extends BroadcastReceiver {
    final BaseQiangQiangFragment fragment;

    QiangQiangReceiver(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("model_change")){
            Activity mActivity = fragment.getActivity();
            if (!NetWorkHelper.IsHaveInternet(mActivity)) {
                // A detached fragment has no activity, so the hint is skipped; the activity must
                // implement IShowHint.
                if (mActivity != null) {
                    ((IShowHint) mActivity).showHint(mActivity.getString(R.string.no_internet));
                }
            }else {

                fragment.changeModel(QApplication.getApp().getModel(),false);
            }
        }else if(action.equals("change_want")) {
            // A missing goodsId extra reads as 0; the loop has no break, so every entry with that
            // id is updated.
            long goods_id = intent.getLongExtra("goodsId", 0);
            for (int i = 0; i < fragment.mData.size(); i++) {
                if (fragment.mData.get(i).goods_id == goods_id) {
                    // Each broadcast adds one, so the same broadcast received twice turns a count
                    // of 5 into 7.
                    fragment.mData.get(i).want_count++;
                    fragment.mData.get(i).is_for_me = 1;
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
