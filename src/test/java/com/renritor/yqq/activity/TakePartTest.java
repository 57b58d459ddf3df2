/*
 * Tests of taking part in a group buy for goods 101, as the signed-in user 1001. The helpers chain
 * into a flow. openTakePart goes from the detail screen to the take-part screen and waits for its
 * coupons. openChooser builds the coupon chooser from the intent that screen started for a result.
 * tapCoupon clicks a data row past the list headers. back delivers the chooser's result to the
 * take-part screen. The tests check the picked coupon, the order stored in Data on the server
 * side, the plan screen opened afterwards, and the hints and retry view when no coupon applies.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.YouHuiQuandata;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Taking part in a group buy with a coupon, choosing the coupon and my plan. */
@RunWith(RobolectricTestRunner.class)
public class TakePartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
    }

    /** The detail of goods 101 (as a user reaches it) → "我要参团" → the take-part screen with my coupons loaded. */
    CanTuanCompleteActivity openTakePart() {
        // A fresh instance of the other test class is used only to reuse its openDetail steps.
        GroupBuyActivityDetailActivity detail = new GroupBuyDetailTest().openDetail();
        detail.findViewById(R.id.group_buy_take_part).performClick();
        CanTuanCompleteActivity order = AccountTestSupport.next(detail, CanTuanCompleteActivity.class);
        // The coupons load asynchronously; the screen counts as ready once its loading layout is
        // GONE, with up to 15000 ms allowed.
        TestSupport.waitFor(() -> order.loadingLayout.getVisibility() == View.GONE, 15000);
        return order;
    }

    /** Taps "抢抢券" on the take-part screen: the chooser, built as the system would. */
    QiangQiangQuanActivity openChooser(CanTuanCompleteActivity order) {
        order.findViewById(R.id.can_tuan_coupon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        // Robolectric only records started activities, so the chooser is built from the recorded
        // intent to get the extras the take-part screen passed.
        return Robolectric.buildActivity(QiangQiangQuanActivity.class, started.intent).setup().get();
    }

    void tapCoupon(QiangQiangQuanActivity quan, int index) {
        ListView list = quan.refreshListView.getRefreshableView();
        // Header views come before the data rows. With one header, coupon 0 is at list position 1.
        int row = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Closes the chooser: its result goes back to the take-part screen. */
    void back(CanTuanCompleteActivity order, QiangQiangQuanActivity quan) {
        // The request intent names QiangQiangQuanActivity so that the shadow matches it to the
        // pending startActivityForResult before passing on the chooser's result code and intent.
        shadowOf(order).receiveResult(new Intent(order, QiangQiangQuanActivity.class),
                shadowOf(quan).getResultCode(), shadowOf(quan).getResultIntent());
    }

    @Test
    public void takingPartWithACouponStoresTheOrderAndOpensThePlan() {
        CanTuanCompleteActivity order = openTakePart();
        assertEquals("秒杀电饭煲", order.nameText.getText().toString());
        assertEquals("未填写", order.couponHint.getText().toString());
        QiangQiangQuanActivity quan = openChooser(order);
        tapCoupon(quan, 0);
        back(order, quan);
        assertEquals("满50减10抢抢券", order.couponHint.getText().toString());
        order.submitButton.performClick();
        // The order request must carry the picked coupon, cou_id 11.
        assertEquals("11", TestSupport.waitForRequest("Tuan/createOrder", 15000).param("cou_id"));
        TestSupport.waitFor(() -> order.isFinishing(), 15000);
        // The server stored the order for user 1001 and goods 101, and set coupon 11's status to
        // "0", which marks it as used.
        JSONObject stored = Data.find("qiang_orders", "cou_id", "11");
        assertEquals("1001", stored.getString("uid"));
        assertEquals("101", stored.getString("goods_id"));
        assertEquals("0", Data.find("coupons", "cou_id", "11").getString("status"));
        GroupBuyPlanActivity plan = AccountTestSupport.next(order, GroupBuyPlanActivity.class);
        // The plan screen is opened for the id of the order just stored.
        assertEquals(stored.getString("id"), plan.orderId);
        TestSupport.waitFor(() -> plan.planInfo != null, 15000);
        assertEquals("抢抢券：满50减10抢抢券", plan.couponText.getText().toString());
    }

    @Test
    public void aJoinedUserSeesThePlanOfHisOrderWithItsScreenshots() {
        // A join record for 1001 on goods 101 makes the detail button open the plan screen
        // directly instead of the take-part screen.
        JSONObject join = new JSONObject();
        join.put("uid", "1001");
        join.put("goods_id", "101");
        Data.add("qiang_joins", join);
        GroupBuyActivityDetailActivity detail = new GroupBuyDetailTest().openDetail();
        detail.findViewById(R.id.group_buy_take_part).performClick();
        GroupBuyPlanActivity plan = AccountTestSupport.next(detail, GroupBuyPlanActivity.class);
        TestSupport.waitFor(() -> plan.planInfo != null, 15000);
        assertEquals("4", plan.orderId);
        assertEquals("秒杀雨伞", plan.nameText.getText().toString());
        assertEquals(3, plan.planLayout.getChildCount());
        assertEquals("1. 领取店铺优惠券后下单", ((TextView) plan.planLayout.getChildAt(0)).getText().toString());
        // The third screenshot view is shown; tapping the second opens the big-picture screen at
        // the index whose source is etc2.png.
        assertEquals(View.VISIBLE, plan.etcViews[2].getVisibility());
        plan.etcViews[1].performClick();
        TestSupport.advance(10);
        Intent big = shadowOf(plan).getNextStartedActivity();
        assertEquals(ShowBigPictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://img.example/tuan/etc2.png", big.getStringArrayListExtra("source").get(big.getIntExtra("index", 0)));
    }

    @Test
    public void aCouponIsPickedAndUnpickedAndMyCouponsOpen() {
        QiangQiangQuanActivity quan = openChooser(openTakePart());
        tapCoupon(quan, 0);
        // Picking row 0 sets result code 2, the coupon as quanData and position 0. The -9 default
        // tells a missing extra apart from -1.
        assertEquals(2, shadowOf(quan).getResultCode());
        assertEquals("11", ((YouHuiQuandata) shadowOf(quan).getResultIntent().getSerializableExtra("quanData")).getCou_id());
        assertEquals(0, shadowOf(quan).getResultIntent().getIntExtra("position", -9));
        // Tapping the picked coupon again unpicks it: quanData is absent and position is -1.
        tapCoupon(quan, 0);
        assertNull(shadowOf(quan).getResultIntent().getSerializableExtra("quanData"));
        assertEquals(-1, shadowOf(quan).getResultIntent().getIntExtra("position", -9));
        ListView list = quan.refreshListView.getRefreshableView();
        // The quan_detail view inside the row opens the coupon's detail with the coupon under
        // "quan".
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.quan_detail).performClick();
        assertEquals("满50减10抢抢券", ((YouHuiQuandata) shadowOf(quan).getNextStartedActivity().getSerializableExtra("quan")).getTitle());
        // The row just above the first coupon is the last header, which opens MyCouponActivity.
        list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(quan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyMyUsableCouponsThatTheGoodsAcceptsAreOffered() {
        // Coupon 14 belongs to user 1001 and has status "1", yet only coupon 11 is offered; the
        // goods' own coupon list also decides.
        JSONObject unlisted = new JSONObject();
        unlisted.put("cou_id", "14");
        unlisted.put("uid", "1001");
        unlisted.put("title", "无门槛2元抢抢券");
        unlisted.put("status", "1");
        Data.add("coupons", unlisted);
        CanTuanCompleteActivity order = openTakePart();
        assertEquals(1, order.usableCoupons.size());
        assertEquals("11", ((YouHuiQuandata) order.usableCoupons.get(0)).getCou_id());
    }

    @Test
    public void theCouponHintSaysWhyNoneCanBeUsed() {
        // With coupon 11 used, the hint says none is usable. The server is started again, and with
        // the goods' coupon list removed the hint instead says the goods takes no coupons.
        Data.find("coupons", "cou_id", "11").put("status", "0");
        assertEquals("暂无可用抢抢券", openTakePart().couponHint.getText().toString());
        TestSupport.startServer();
        Data.find("qiang_goods", "goods_id", "101").remove("coupons");
        assertEquals("该商品暂不支持抢抢券", openTakePart().couponHint.getText().toString());
    }

    @Test
    public void aRefusedOrderShowsTheRetryView() {
        CanTuanCompleteActivity order = openTakePart();
        QiangQiangQuanActivity quan = openChooser(order);
        tapCoupon(quan, 0);
        back(order, quan);
        // Using up the picked coupon after choosing it makes the server refuse the order. The
        // screen then shows a toast and its empty view, and no order is stored.
        Data.find("coupons", "cou_id", "11").put("status", "0");
        order.submitButton.performClick();
        TestSupport.waitFor(() -> order.emptyView.getVisibility() == View.VISIBLE, 15000);
        assertEquals("获取数据异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Data.findAll("qiang_orders", "cou_id", "11").size());
        Button retry = null;
        // The retry button is found by scanning the empty view's children; if there were several
        // Buttons, the last one would win.
        for (int i = 0; i < order.emptyView.getChildCount(); i++) {
            if (order.emptyView.getChildAt(i) instanceof Button) {
                retry = (Button) order.emptyView.getChildAt(i);
            }
        }
        assertEquals("重新加载", retry.getText().toString());
        retry.performClick();
        // After a reload the empty view turns INVISIBLE, and since coupon 11 is now used, the hint
        // reports no usable coupon.
        TestSupport.waitFor(() -> order.emptyView.getVisibility() == View.INVISIBLE, 15000);
        assertEquals("暂无可用抢抢券", order.couponHint.getText().toString());
    }
}
