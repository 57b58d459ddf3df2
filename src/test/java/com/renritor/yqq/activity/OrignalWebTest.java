/*
 * Tests the goods web page activity, opened through its static startActivity from a built main
 * screen in the same way a goods list row opens it. setUp builds a fresh Goods for each test, and
 * tests change its id or start_time before open. The checks cover the loaded URL, the progress bar
 * driven by the chrome client, the start countdown bar, collecting into the server's collections
 * table, and the group and browser links.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The goods' own web page. */
@RunWith(RobolectricTestRunner.class)
public class OrignalWebTest {

    /**
     * Rebuilt in setUp, so one test's edits to it never reach another.
     */
    Goods goods;

    @Before
    public void setUp() {
        TestSupport.startServer();
        goods = new Goods();
        goods.id = 7002;
        goods.name = "机械键盘";
        goods.price = 299f;
        // The same URL is both the page loaded and the address handed to the browser in the last
        // test.
        goods.goods_url = "http://item.shop.example/7002.html";
    }

    /** Opens the page the way a goods list row does (GoodsListItemClickListener2). */
    static OrignalWebActivity open(Goods goods) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The last argument is "list", as a list row passes it.
        OrignalWebActivity.startActivity(main, goods.name, goods.goods_url, goods, "list");
        OrignalWebActivity web = AccountTestSupport.next(main, OrignalWebActivity.class);
        // The short advance lets the page load start and the screen settle before fields are read.
        TestSupport.advance(10);
        return web;
    }

    @Test
    public void thePageLoadsWithItsProgressAndGoodsBar() {
        OrignalWebActivity web = open(goods);
        assertEquals("http://item.shop.example/7002.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("机械键盘", ((TextView) web.findViewById(R.id.web_goods_name)).getText().toString());
        assertEquals(View.GONE, web.countdownBar.getVisibility());
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        // The bar is hidden by hand first, so the next callback is seen to show it again.
        web.progressBar.setVisibility(View.GONE);
        // A progress of 30 shows the bar and hides the loading view; 100 hides the bar again.
        chrome.onProgressChanged(web.webView, 30);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(View.GONE, web.loadingView.getVisibility());
        chrome.onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        web.findViewById(R.id.web_close).performClick();
        assertEquals(View.GONE, web.floatingBar.getVisibility());
    }

    @Test
    public void goodsNotYetOnSaleCountDown() {
        // A start one minute ahead leaves less than ten minutes, so the countdown text begins with
        // 00:0.
        goods.start_time = System.currentTimeMillis() + 60000;
        OrignalWebActivity web = open(goods);
        assertEquals(View.VISIBLE, web.countdownBar.getVisibility());
        assertTrue(((TextView) web.countdownBar).getText().toString().startsWith("距开抢还有：00:0"));
        // Once start_time is in the past and a second of ticks has run, the countdown bar is
        // hidden.
        goods.start_time = System.currentTimeMillis() - 1;
        TestSupport.advance(1000);
        assertEquals(View.GONE, web.countdownBar.getVisibility());
    }

    @Test
    public void collectingFromThePageIsStored() {
        GoodsDetailTest.signIn();
        // The wait below looks for this id, 7003, in the collections table.
        goods.id = 7003;
        OrignalWebActivity web = open(goods);
        web.findViewById(R.id.web_collect).performClick();
        TestSupport.waitFor(() -> Data.find("collections", "goods_id", "7003") != null, 5000);
        // After the row is stored, a short advance lets the reply reach the activity's goods,
        // which then shows it collected with a count of 1.
        TestSupport.advance(10);
        assertTrue(web.goods.collection_status);
        assertEquals(1, web.goods.collection_num);
    }

    @Test
    public void theGoodsGroupAndTheBrowserAreOffered() {
        OrignalWebActivity web = open(goods);
        web.findViewById(R.id.web_group).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the confirm dialog starts the group intent; only the prefix of
        // its data URI is asserted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        Intent group = shadowOf(web).getNextStartedActivity();
        assertTrue(group.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));

        web.findViewById(R.id.web_browser).performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://item.shop.example/7002.html", browser.getDataString());
    }
}
