/*
 * A Robolectric test for the show-order screen, run signed in against the test server. It starts
 * the screen with flag "1", "3", "101" and order "9001". Submitting with only a description is
 * refused with a toast. The test then picks a picture through RebateTest's helpers and waits for
 * its upload. After that the submit succeeds, and the server's tuan_reports row for order 9001
 * holds the description, type "2" and the uploaded URL.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Showing an order, opened as the order list's row opens it (flag "1"). */
@RunWith(RobolectricTestRunner.class)
public class ShowOrderTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
    }

    @Test
    public void picturesAndADescriptionAreStored() throws Exception {
        // A plain Activity is enough to call startActivity from.
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        ShowOrderOfGroupBuyActivity show = null;
        ShowOrderOfGroupBuyActivity.startActivity(orders, "1", "3", "101", "9001");
        show = AccountTestSupport.next(orders, ShowOrderOfGroupBuyActivity.class);
        final ShowOrderOfGroupBuyActivity screen = show;
        // orderEditView holds the description EditText as child 0 and, as child 1, a group whose
        // first child opens the picture picker.
        EditText desc = (EditText) ((ViewGroup) screen.orderEditView).getChildAt(0);
        desc.setText("收到了，很满意");
        screen.findViewById(R.id.show_order_submit).performClick();
        // At least one picture is required; a description alone does not pass.
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) ((ViewGroup) screen.orderEditView).getChildAt(1)).getChildAt(0).performClick();
        TestSupport.advance(10);
        // The picker is started for a result; RebateTest.picked answers it with a copied file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        RebateTest.picked(screen, pick, RebateTest.file("order.jpg"));
        // The upload runs in the background and fills imageUrls with the server URL; the wait
        // allows up to 15000.
        TestSupport.waitFor(() -> screen.imageUrls.size() == 1, 15000);

        // Moves the scheduler's clock forward; the sleep below moves the real one.
        TestSupport.advance(1000);
        Thread.sleep(600);   // the submit ignores a second tap within 500 ms (Utils.isFastDoubleClick)
        screen.findViewById(R.id.show_order_submit).performClick();
        TestSupport.waitFor(() -> screen.isFinishing(), 15000);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = Data.find("tuan_reports", "order_id", "9001");
        assertEquals("收到了，很满意", report.getString("desc"));
        // The stored report's type is "2", and its first image is the URL returned by the upload.
        assertEquals("2", report.getString("type"));
        assertEquals(screen.imageUrls.get(0), report.getJSONArray("imgs").getString(0));
    }
}
