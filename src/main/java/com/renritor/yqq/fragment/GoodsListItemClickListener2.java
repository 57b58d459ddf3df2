/*
 * On a list item tap, records the "ListToTheirDetail" analytics event with MobclickAgent and opens
 * OrignalWebActivity for the tapped Goods, passing its name, its goods_url, the Goods itself and
 * the source tag "list".
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.activity.OrignalWebActivity;
import com.renritor.yqq.data.Goods;
import com.umeng.analytics.MobclickAgent;

class GoodsListItemClickListener2 implements AdapterView.OnItemClickListener {
    final GoodsListFragment fragment;

    GoodsListItemClickListener2(GoodsListFragment goodslistfragment) {
        fragment = goodslistfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        MobclickAgent.onEvent(fragment.getActivity(), "ListToTheirDetail");
        // position indexes goodsList directly, with no adjustment for header rows.
        OrignalWebActivity.startActivity(fragment.getActivity(), ((Goods) fragment.goodsList.get(position)).name,
                ((Goods) fragment.goodsList.get(position)).goods_url, (Goods) fragment.goodsList.get(position), "list");
    }
}
