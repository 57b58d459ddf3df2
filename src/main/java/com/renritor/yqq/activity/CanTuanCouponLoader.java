/*
 * Fetches all coupons for CanTuanCompleteActivity, works out which ones the current goods item
 * accepts, and signals the activity to redraw. onReceiveData appends the batch to allCoupons,
 * rebuilds usableCoupons by matching ids against goodsCoupons and sets the coupon hint. It then
 * sends message 3, which CanTuanHandler turns into hiding the loading views and calling
 * refreshViews.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.DataLoader_QiangQiang_YouhuiQuan;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.CouponsData;
import com.renritor.yqq.data.YouHuiQuandata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CanTuanCouponLoader extends DataLoader_QiangQiang_YouhuiQuan
{

    final CanTuanCompleteActivity activity;

    CanTuanCouponLoader(CanTuanCompleteActivity cantuancompleteactivity)
    {
        super();
        activity = cantuancompleteactivity;
    }

    protected String getRequstUrl()
    {
        return "http://api.example/index.php/Mobile/Tuan/getAllCoupons";
    }

    protected String getType()
    {
        return null;
    }

    /**
     * No extra parameters are supplied; this hook and getType both return null.
     */
    protected Map getRequstParams(Map map)
    {
        return null;
    }

    /**
     * Errors are dropped, so message 3 is not sent and the loading views are left as they are.
     */
    protected void onError(boolean flag, QError qerror)
    {

    }

    protected void onReceiveData(boolean flag, boolean flag1, List list)
    {
        // allCoupons is emptied by loadData before each load; usableCoupons is rebuilt from it each time.
        if(list != null && list.size() != 0)
            activity.allCoupons.addAll(list);
        activity.usableCoupons = new ArrayList();
        // keep the active coupons that this goods item accepts
        if(activity.allCoupons != null)
        {
            for(int i = 0; i < activity.allCoupons.size(); i++)
            {
                // Example: if allCoupons holds ids A and B, both with status "1", and goodsCoupons
                // lists only B, then only B is kept. A coupon listed twice in goodsCoupons is
                // added twice.
                for(int j = 0; j < activity.goodsCoupons.size(); j++)
                    if(((YouHuiQuandata)activity.allCoupons.get(i)).getCou_id().equals(((CouponsData)activity.goodsCoupons.get(j)).getCou_id()) && ((YouHuiQuandata)activity.allCoupons.get(i)).getStatus().equals("1"))
                        activity.usableCoupons.add(activity.allCoupons.get(i));

            }

        }
        // Three hint texts cover these cases: no usable coupon, some usable coupons, and a goods
        // item with no coupons at all. All three use the same colour.
        if(activity.goodsCoupons != null && activity.goodsCoupons.size() > 0)
        {
            if(activity.usableCoupons == null || activity.usableCoupons.size() <= 0)
            {
                activity.couponHint.setTextColor(activity.getResources().getColor(2131493044));
                activity.couponHint.setText("\u6682\u65e0\u53ef\u7528\u62a2\u62a2\u5238");
            } else
            {
                activity.couponHint.setTextColor(activity.getResources().getColor(2131493044));
                activity.couponHint.setText("\u672a\u586b\u5199");
            }
        } else
        {
            activity.couponHint.setTextColor(activity.getResources().getColor(2131493044));
            activity.couponHint.setText("\u8be5\u5546\u54c1\u6682\u4e0d\u652f\u6301\u62a2\u62a2\u5238");
        }
        activity.handler.sendEmptyMessage(3);
    }
}
