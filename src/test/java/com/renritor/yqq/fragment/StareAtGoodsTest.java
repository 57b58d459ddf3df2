/*
 * Robolectric tests for the list of watched goods reached from the personal centre's "盯的商品" row,
 * run against the test server that setUp starts before each test. open() reaches the list the way
 * a user would and returns only once mGoods holds the one seeded goods, so every test starts from
 * that state. The tests check the counts header and a tap on a row, a goods collected on its
 * detail screen joining the list, and removal by long press and dialog, including removal after
 * the list has changed under an open dialog.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StareAtGoodsTest {

    /**
     * Starting the server before each test gives open() and the Data lookups a fresh set of seeded
     * tables.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    static SimpleStareAtGoodsListFragment open() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("盯的商品");
        // Under Robolectric the main screen only records the intent it started, so the list screen
        // exists only once it is built from that recorded intent.
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SimpleStareAtGoodsListFragment list = (SimpleStareAtGoodsListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Loading is asynchronous; waiting, with a limit of 20000, until mGoods holds one entry
        // keeps the tests from reading a list that has not loaded yet.
        TestSupport.waitFor(() -> list.mGoods.size() == 1, 20000);
        return list;
    }

    /** The goods I stare at, with their counts; a tap opens the goods' detail. */
    @Test
    public void stareAtGoods() throws Exception {
        SimpleStareAtGoodsListFragment list = open();
        // One goods in total and one price drop follow from the single seeded goods being the only
        // entry.
        assertEquals("共1件 · 降价1件 · 涨价0件 · 已查看0件", list.countText.getText().toString());
        // getRefreshableView gives the inner ListView, whose positions count the two header views
        // before the goods.
        ListView view = (ListView) list.mList.getRefreshableView();
        // the pull header, the counts header, the goods
        view.performItemClick(null, 2, 2);
        assertEquals("com.renritor.yqq.activity.GoodsDetailActivity1",
                shadowOf(list.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A goods watched on its detail joins the list. */
    @Test
    public void aGoodsWatchedElsewhereJoinsTheList() throws Exception {
        SimpleStareAtGoodsListFragment list = open();
        // Id 9003 differs from the seeded 9001, so collecting it on its detail screen must add a
        // second entry.
        com.renritor.yqq.data.Goods goods = new com.renritor.yqq.data.Goods();
        goods.id = 9003;
        com.renritor.yqq.activity.GoodsDetailTest.open(goods).findViewById(R.id.goods_detail_collect).performClick();
        // The list reaches two entries without any reload being called here.
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 20000);
        // The newly collected goods comes first, at index 0, ahead of the seeded one.
        assertEquals(9003, list.mGoods.get(0).goods.id);
    }

    /** A long press and "确定" stop staring at the goods: it leaves the list and the server. */
    @Test
    public void stopStaring() throws Exception {
        SimpleStareAtGoodsListFragment list = open();
        ListView view = (ListView) list.mList.getRefreshableView();
        // Position 2 is the seeded goods' row, after the pull header and the counts header.
        SubscribeTestSupport.longPress(view, 2);
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        // The test waits for the Collect/doCollect request first, so the table check below runs
        // after the server has been asked.
        TestSupport.waitForRequest("Collect/doCollect", 20000);
        TestSupport.waitFor(() -> Data.findAll("collections", "goods_id", "9001").isEmpty(), 20000);
        // The local list and the counts header must both empty as well as the server row.
        assertEquals(0, list.mGoods.size());
        assertTrue(list.countText.getText().toString().startsWith("共0件"));
    }

    /** The goods pressed is the one that stops, though another joined the list while the dialog was open. */
    @Test
    public void stopStaringAfterTheListChanged() throws Exception {
        SimpleStareAtGoodsListFragment list = open();
        SubscribeTestSupport.longPress((ListView) list.mList.getRefreshableView(), 2);
        // The dialog is captured before the list changes, so its confirm button belongs to the
        // press on goods 9001.
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        com.renritor.yqq.data.Goods goods = new com.renritor.yqq.data.Goods();
        goods.id = 9003;
        com.renritor.yqq.activity.GoodsDetailTest.open(goods).findViewById(R.id.goods_detail_collect).performClick();
        // After this wait, position 2 holds goods 9003, because new entries go to index 0.
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 20000);
        dialog.findViewById(android.R.id.button1).performClick();
        TestSupport.waitFor(() -> Data.findAll("collections", "goods_id", "9001").isEmpty(), 20000);
        // 9003 must still be collected: confirming removes the goods pressed (9001), not whatever
        // row now sits at that position.
        assertEquals(1, Data.findAll("collections", "goods_id", "9003").size());
    }
}
