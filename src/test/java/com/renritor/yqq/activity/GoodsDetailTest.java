/*
 * Exercises the goods detail screen against the test server. setUp seeds goods 7001 in the server
 * data with price 99.0 and shop 3, and builds a local Goods priced 109 that open passes to the
 * screen the way a goods list does. Tests check what the screen shows once the server answers and
 * the re-fetch after a minute. They also check collect and uncollect with the label flipping
 * before the reply, the rollback when the server refuses, and the login prompt for guests. The
 * rest cover the intents for sharing, transmitting and the shop page. signIn writes the account
 * preferences directly instead of going through a login.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.RecordGoodsHelper;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Req;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods detail page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Its price differs from the server row (109 against 99), so a shown price of ¥99.0 proves the
     * server value replaced the passed one.
     */
    Goods goods;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Data.add("goods", JSONObject.parseObject("{\"id\":\"7001\",\"name\":\"蓝牙耳机\",\"price\":99.0,"
                + "\"goods_image\":\"http://img.example/goods/7001.png\",\"goods_new_url\":\"http://item.shop.example/7001.html\","
                + "\"shop\":{\"id\":3,\"name\":\"数码小店\"}}"));
        goods = new Goods();
        goods.id = 7001;
        goods.name = "蓝牙耳机";
        goods.price = 109f;
        goods.goods_new_url = "http://item.shop.example/7001.html";
    }

    /** Signs in the seeded user 1001 (its data as a login stores it). */
    public static void signIn() {
        // commit() writes synchronously, so uid and user_sign are stored before the detail screen
        // is opened.
        QApplication.getApp().getSharedPreferences("account", 0).edit().putString("uid", "1001")
                .putString("user_sign", "sign-1001").commit();
    }

    /** Opens the detail the way a goods list does (BaseGoodsListFragment.itemClickTo). */
    public static GoodsDetailActivity1 open(Goods goods) {
        // Each call builds a new NewMainActivity to act as the launcher.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        GoodsDetailActivity1.startActivity(main, goods);
        return AccountTestSupport.next(main, GoodsDetailActivity1.class);
    }

    @Test
    public void theDetailShowsTheGoodsAndAsksAgainEveryMinute() {
        GoodsDetailActivity1 detail = open(goods);
        // The name shows at once from the passed Goods, while the shop name only arrives with the
        // server data, hence the wait.
        assertEquals("蓝牙耳机", TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_name));
        TestSupport.waitFor(() -> TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_shop).equals("数码小店"), 5000);
        assertEquals("¥99.0", TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_price));
        // Opening the detail puts this goods first in RecordGoodsHelper's getRecordGoods list.
        assertEquals(7001, ((Goods) RecordGoodsHelper.get(detail).getRecordGoods().get(0)).id);

        // Edits the server row in place; advancing the clock 60000 ms lets the screen fetch again,
        // and the label turns to ¥89.0.
        Data.find("goods", "id", "7001").put("price", 89.0);
        TestSupport.advance(60000);
        TestSupport.waitFor(() -> TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_price).equals("¥89.0"), 5000);
    }

    @Test
    public void collectingShowsAtOnceAndTheServerKeepsIt() {
        signIn();
        GoodsDetailActivity1 detail = open(goods);
        TestSupport.waitFor(() -> TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_shop).equals("数码小店"), 5000);
        // Waiting for the shop name first means the detail load has finished before collecting
        // starts.
        detail.findViewById(R.id.goods_detail_collect).performClick();
        TestSupport.advance(10);
        // After only 10 ms the label already reads collected, before the success toast, so the
        // label changes ahead of the server reply.
        assertEquals("已盯", TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_collect));
        TestSupport.waitFor(() -> ShadowToast.showedToast("恭喜，添加盯的商品成功"), 5000);
        assertNotNull(Data.find("collections", "goods_id", "7001"));

        // A second click reverses it: the label goes back and the collections row is removed.
        detail.findViewById(R.id.goods_detail_collect).performClick();
        TestSupport.advance(10);
        assertEquals("盯商品", TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_collect));
        TestSupport.waitFor(() -> ShadowToast.showedToast("取消盯的商品成功"), 5000);
        assertNull(Data.find("collections", "goods_id", "7001"));
    }

    @Test
    public void aRefusedCollectIsUndone() {
        signIn();
        // With user 1001 gone from the server data the collect is refused. The screen then shows
        // collect_failed, puts back the label and leaves the button enabled.
        Data.remove("users", "uid", "1001");
        GoodsDetailActivity1 detail = open(goods);
        detail.findViewById(R.id.goods_detail_collect).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.collect_failed)), 5000);
        assertEquals("盯商品", TestSupport.text(detail.getWindow().getDecorView(), R.id.goods_detail_collect));
        assertTrue(detail.collectButton.isEnabled());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        GoodsDetailActivity1 detail = open(goods);
        detail.findViewById(R.id.goods_detail_collect).performClick();
        // A guest click shows a CommonAlertDialog. Its positive button1 starts
        // LoginOrSignActivity, and no collections row for 7001 is created.
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Data.table("collections").stream().noneMatch(r -> "7001".equals(((JSONObject) r).getString("goods_id"))));
    }

    @Test
    public void sharingOpensTheEditorForTheGoods() {
        GoodsDetailActivity1 detail = open(goods);
        // The title's right view opens SelectShareDialog. It is looked up by its TAG after 10 ms
        // so the fragment transaction has run.
        detail.titleView.getRightView().performClick();
        TestSupport.advance(10);
        SelectShareDialog dialog = (SelectShareDialog) detail.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // Item 2 of the share list starts EditShareActivity carrying the Goods and type 3.
        shadowOf(alert.getListView()).performItemClick(2);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7001, ((Goods) intent.getParcelableExtra("goods")).id);
        assertEquals(3, intent.getIntExtra("type", 0));
    }

    @Test
    public void transmittingShowsTheReceiveCode() {
        GoodsDetailActivity1 detail = open(goods);
        detail.findViewById(R.id.goods_detail_transmit).performClick();
        // Returns the request once it has been sent, so its goods_id parameter can be checked.
        Req req = TestSupport.waitForRequest("Bridge/getTransmitCode", 5000);
        assertEquals("7001", req.param("goods_id"));
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
        Intent bridge = shadowOf(detail).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
        assertEquals("蓝牙耳机", bridge.getStringExtra("name"));
        // The code extra is 1000 plus the id of the transmits row the server created, for example
        // id 5 gives 1005.
        assertEquals(1000 + Integer.parseInt(Data.find("transmits", "goods_id", "7001").getString("id")), bridge.getIntExtra("code", 0));
    }

    @Test
    public void goingToTheShopPageAsksFirst() {
        GoodsDetailActivity1 detail = open(goods);
        detail.findViewById(R.id.goods_detail_go_web).performClick();
        // button2 is the negative choice and starts nothing. The second round's button1 opens
        // OrignalWebActivity with goods_new_url.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.goods_detail_go_web).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrignalWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://item.shop.example/7001.html", intent.getStringExtra("url"));
    }
}
