/*
 * Tests of two web screens started from a set-up main screen. On the order page, the first page
 * load to finish shows which shop account to sign in with; a later load shows nothing more. The
 * simple page shows its title and loads its address.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop order / trial page and the simple web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    @Test
    public void theOrderPageTellsOnceWhichAccountToUse() {
        // as the "订单" row of a shop list's more popup does (GoodsListOrderClickListener)
        OrderWebViewActivity.startActivity(main, "http://m.shop.example/order.html", "优品小店", "订单");
        OrderWebViewActivity page = Robolectric.buildActivity(OrderWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://m.shop.example/order.html", shadowOf(page.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // onPageFinished is called by hand because Robolectric's web view loads nothing. The first
        // finished page, the order page, brings up the account toast.
        client.onPageFinished(page.webView, "http://m.shop.example/order.html");
        TestSupport.advance(10);
        assertEquals("请用优品小店账号登录后查看订单", ShadowToast.getTextOfLatestToast());
        // The toast count is kept so that the second finished page can be shown to add no toast.
        int shown = ShadowToast.shownToastCount();
        client.onPageFinished(page.webView, "http://m.shop.example/list.html");
        TestSupport.advance(10);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void aSimplePageShowsItsTitleAndUrl() {
        SimpleWebViewActivity.startActivity(main, "http://web.shop.example/help.html", "帮助");
        SimpleWebViewActivity page = AccountTestSupport.next(main, SimpleWebViewActivity.class);
        // The simple page puts its title in the goods_detail_brand text view and loads the address
        // into webviews.
        assertEquals("帮助", ((TextView) page.findViewById(R.id.goods_detail_brand)).getText().toString());
        assertEquals("http://web.shop.example/help.html", shadowOf((WebView) page.findViewById(R.id.webviews)).getLastLoadedUrl());
    }
}
