/*
 * Opens the red-paper web page from the main screen's toolbar and checks that it loaded the
 * redPaperRule URL. It then reports progress 100 so the loading view hides, and sends the local
 * "red_paper_finish" broadcast, which must close the page.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPaperPageTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void theRedPaperPageLoadsAndClosesOnRequest() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The toolbar's red-paper button is only shown once the main screen has loaded, so the
        // test waits for it before clicking.
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.VISIBLE, 10000);
        main.findViewById(R.id.toolbar_red_paper).performClick();
        // Lets the toolbar click's posted work run before my_red_paper_button is clicked.
        TestSupport.advance(100);
        main.findViewById(R.id.my_red_paper_button).performClick();
        RedPaperActivity page = AccountTestSupport.next(main, RedPaperActivity.class);
        WebView web = (WebView) ((PullToRefreshWebView) page.findViewById(R.id.red_paper_web)).getRefreshableView();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("Weitpl/redPaperRule"));
        // the page reports it is loaded (Robolectric's WebView does not)
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.red_paper_loading).getVisibility());

        // The broadcast goes through LocalBroadcastManager, so it only reaches receivers the page
        // registered with that same manager in this process.
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("red_paper_finish"));
        TestSupport.advance(10);
        assertTrue(page.isFinishing());
    }
}
