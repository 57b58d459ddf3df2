/*
 * One test of a web page using the app's JavaScript bridge. The add-fans page loads its address
 * with the signed-in user's id and signature. Its WebViewClient keeps links of the same site in
 * the view and hands other links to an outside activity as the intent data. A clipWord message
 * posted through the "qgzsAndroid" interface copies its text to the clipboard, and the app answers
 * the page by loading a javascript: address.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.WebActivity;
import com.renritor.yqq.data.WeishangMenuData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page talking to the app through the bridge of app.WebActivity / view.MyWebView. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void thePageMessageReachesTheScreen() {
        GoodsDetailTest.signIn();
        // main is only created, not set up; it serves just as the context that starts the page.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).get();
        WeishangMenuData data = new WeishangMenuData();
        data.title = "加入粉丝联盟";
        LianmengAddFansActivity.startActivity(main, data);
        LianmengAddFansActivity page = Robolectric.buildActivity(LianmengAddFansActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = page.getWebView();
        assertEquals("http://web.shop.example/index.php/Mobile/Weixin/rzNew/user_id/1001/usign/sign-1001",
                shadowOf(webView).getLastLoadedUrl());
        // a link to another site opens in the browser, out of the bridge's reach; one of the page's own site stays
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false lets the web view load the address itself. true means the client took the link,
        // and the started activity carries it as its data.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://web.shop.example/index.php/Mobile/Weixin/renzheng"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://other.example/page"));
        assertEquals("http://other.example/page", shadowOf(page).getNextStartedActivity().getDataString());

        WebActivity.qgzsAndroidClass bridge = (WebActivity.qgzsAndroidClass) shadowOf(webView).getJavascriptInterface("qgzsAndroid");
        // The message is JSON with a type and its data.
        bridge.postMessage("{\"type\":\"clipWord\",\"data\":\"每天一件好货\"}");
        // Lets the main-thread work posted by the bridge run before the clipboard and the reply
        // are checked.
        TestSupport.advance(10);
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("每天一件好货", clip.getText().toString());
        assertEquals("javascript:bridgeCenter.mesToWeb(\"shareWordFinished\")", shadowOf(webView).getLastLoadedUrl());
    }
}
