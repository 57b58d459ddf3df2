/*
 * Drives the coupon screens under Robolectric against the local test server with a signed-in
 * account. The personal centre's coupon row opens the coupon list, which must fill with two
 * coupons from the server before its rows are read. Tapping the first row then opens that coupon's
 * detail screen. The server is started before sign-in in setUp because signing in goes through it.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.fragment.SubscribeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
    }

    @Test
    public void myCouponsOpenFromThePersonalCentreAndShowTheirDetail() {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        SubscribeTestSupport.tapRow(main, "我的抢抢券");
        MyCouponActivity coupons = AccountTestSupport.next(main, MyCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        // The adapter fills from the server reply after the screen opens, so the test polls for up
        // to 10 seconds for exactly two rows before reading any of them.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("满50减10抢抢券", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals("已使用", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.count_text)).getText().toString());
        // The click goes to a row view freshly made by getView for position 0, and it must start
        // the detail screen for that first coupon.
        row.performClick();
        YouhuiQuanDetailActivity detail = AccountTestSupport.next(coupons, YouhuiQuanDetailActivity.class);
        assertEquals("参团时抵扣10元", ((TextView) detail.findViewById(R.id.desc_text)).getText().toString());
        assertEquals("￥10", ((TextView) detail.findViewById(R.id.price_text)).getText().toString());
    }
}
