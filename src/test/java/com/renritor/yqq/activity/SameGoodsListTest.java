/*
 * Starts the related-goods list for goods 9001 from the main screen and checks that the request
 * carries that goods id. It then waits until the list shows, and checks that follow_btn cycles the
 * app-wide display mode through three values, showing the view that matches the new mode.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.server.Req;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Related goods. */
@RunWith(RobolectricTestRunner.class)
public class SameGoodsListTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void relatedGoodsAreListedAndTheModeCycles() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // as the "相关推荐" button of a goods row's popup does (GoodsSameRecommendClickListener)
        SameGoodsListActivity.startActivity(main, "http://api.example/index.php/Mobile/Goods/getRecommendGoods", "相关推荐", 9001, "0");
        SameGoodsListActivity same = AccountTestSupport.next(main, SameGoodsListActivity.class);
        Req req = TestSupport.waitForRequest("Goods/getRecommendGoods", 5000);
        assertEquals("9001", req.param("goods_id"));
        // noGoodsView is a static field, read through the class rather than the instance. Its
        // being GONE means goods arrived.
        TestSupport.waitFor(() -> SameGoodsListActivity.noGoodsView.getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, same.findViewById(R.id.goods_list).getVisibility());

        int model = QApplication.getApp().getModel();
        same.findViewById(R.id.follow_btn).performClick();
        // The mode is read before the click and wraps modulo 3: for example, 2 becomes 0 and 0
        // becomes 1. Starting from 0 the large-item list must be visible; otherwise the grid list
        // must be.
        assertEquals((model + 1) % 3, QApplication.getApp().getModel());
        assertEquals(View.VISIBLE, same.findViewById(model == 0 ? R.id.biger_goods_list : R.id.grid_goods_list).getVisibility());
    }
}
