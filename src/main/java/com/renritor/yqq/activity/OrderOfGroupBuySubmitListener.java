/*
 * Submit button handler for the order-showing screen. It drops rapid repeat clicks and checks that
 * a description was entered and that picture data exists. Only then does it call submitOrder with
 * the activity's order, group-buy and goods ids.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.utils.Qoast;

class OrderOfGroupBuySubmitListener implements View.OnClickListener {

    final ShowOrderOfGroupBuyActivity activity;

    OrderOfGroupBuySubmitListener(ShowOrderOfGroupBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastDoubleClick()) {
            QLog.LOGD("picture_data:" + activity.pictureData);
            if (activity.orderEditView.isNUll()) {
                Qoast.showToast("请输入晒单描述");
            } else if (activity.pictureData == null || activity.pictureData.equals("")) {
                Qoast.showToast("请至少选择一张图片");
            } else {
                activity.submitOrder(activity.orderNo, activity.grouponId, activity.goodsId,
                        activity.pictureData, activity.orderEditView.getDesc());
            }
        }

    }

}
