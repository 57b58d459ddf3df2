/*
 * Runs CanTuanCompleteActivity's UI updates on the main thread, chosen by message.what. Loaders
 * and order listeners post to it: 0 shows the empty view with a retry action, and 3 hides the
 * loading views once coupons arrive. 2 and 4 carry a new order id and leave for the next screen,
 * after which the activity finishes.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.data.GroupBuyGoods_v2;

class CanTuanHandler extends Handler
{

    final CanTuanCompleteActivity activity;

    CanTuanHandler(CanTuanCompleteActivity cantuancompleteactivity)
    {
        super();
        activity = cantuancompleteactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            activity.refreshViews();
            activity.emptyView.setVisibility(0);
            // The retry listener keeps this handler so that it can reach the activity when tapped.
            activity.emptyView.setEmptyAction(2131099863, new CanTuanRetryClickListener(this));
            return;
        case 2:
            String s = (String)message.obj;
            GroupBuyPlanActivity.startActivity(activity, s);
            activity.finish();
            return;
        case 3:
            activity.emptyView.setLoading(false);
            activity.emptyView.setVisibility(4);
            activity.loadingLayout.setVisibility(8);
            activity.refreshViews();
            return;
        case 4:
            GroupBuyGoods_v2 groupbuygoods_v2 = new GroupBuyGoods_v2();
            groupbuygoods_v2.goods_id = activity.goods.getGoods_id();
            groupbuygoods_v2.goods_url = activity.goods.getGoods_url();
            // Step and price are parsed from strings; a non-numeric value throws
            // NumberFormatException here.
            groupbuygoods_v2.status_step = Integer.parseInt(activity.goods.getStep());
            groupbuygoods_v2.goods_name = activity.goods.getGoods_desc();
            groupbuygoods_v2.goods_image_url = activity.goods.getImageUrl();
            groupbuygoods_v2.price = Float.parseFloat(activity.goods.getPrice());
            groupbuygoods_v2.my_order_id = (String)message.obj;
            SimpleOrignalWebActivity.startActivity(activity, activity.goods.getGoods_url(), true, false, groupbuygoods_v2);
            activity.finish();
            return;
        default:
            return;
        }
    }
}
