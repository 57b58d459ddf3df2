/*
 * Opens GoodsDetailActivity1 for the tapped monitored goods and records the "ListToOurDetail"
 * analytics event.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.data.Goods;
import com.umeng.analytics.MobclickAgent;

class MonitorGoodsListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MonitorGoodsListFragment fragment;

    MonitorGoodsListItemClickListener(MonitorGoodsListFragment monitorgoodslistfragment) {
        fragment = monitorgoodslistfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // Header rows of the refreshable list come before the items, so their count is subtracted;
        // with one header, position 3 maps to goodsList index 2.
        int pos = position - ((ListView) fragment.listView.getRefreshableView()).getHeaderViewsCount();
        // A tap on a header row (negative pos) or on an empty list opens nothing.
        if (pos >= 0 && fragment.goodsList.size() > 0) {
        	MobclickAgent.onEvent(fragment.getActivity(), "ListToOurDetail");
            GoodsDetailActivity1.startActivity(fragment.activity, (Goods) fragment.goodsList.get(pos));
        }
    }
}
