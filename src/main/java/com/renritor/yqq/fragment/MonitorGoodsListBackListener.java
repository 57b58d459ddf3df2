/*
 * Back button listener that finishes the activity held in MonitorGoodsListFragment's activity
 * field.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class MonitorGoodsListBackListener implements View.OnClickListener {
    final MonitorGoodsListFragment fragment;

    MonitorGoodsListBackListener(MonitorGoodsListFragment monitorgoodslistfragment) {
        fragment = monitorgoodslistfragment;
    }

    public void onClick(View view) {
        fragment.activity.finish();
    }
}
