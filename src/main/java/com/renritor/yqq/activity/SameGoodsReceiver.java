/*
 * Local receiver that hides SameGoodsListActivity's static noGoodsView when the has__goods action
 * arrives; other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class SameGoodsReceiver extends BroadcastReceiver {

    final SameGoodsListActivity activity;

    SameGoodsReceiver(SameGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // action.equals throws if the intent carries no action.
        if (action.equals("has__goods")) {
            SameGoodsListActivity.noGoodsView.setVisibility(View.GONE);
        }
    }

}
