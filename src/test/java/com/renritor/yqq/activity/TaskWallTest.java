/*
 * Tests of the get-stamina screen reached from the personal centre, of the receive-code screen and
 * of the score mall. openGetHP signs in, taps the get-stamina row and returns the screen. The wall
 * tests follow an app's download from the wall's item to its finished-task toast and refreshed
 * stamina count. They also check that a task ending after the wall fragment is removed reports
 * nothing. The receive-code tests drive the countdown both by its timer and by hand.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.fragment.SubscribeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Get stamina (the task wall and its apps), the receive code and the score mall page. */
@RunWith(RobolectricTestRunner.class)
public class TaskWallTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    GetHPActivity openGetHP() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        SubscribeTestSupport.tapRow(main, main.getString(R.string.get_hp_title));
        return AccountTestSupport.next(main, GetHPActivity.class);
    }

    /** The wall lists the offers and today's stamina; an app's page downloads it, and its finished task refreshes the wall. */
    @Test
    public void downloadAnAppOfTheTaskWall() throws Exception {
        GetHPActivity hp = openGetHP();
        ListView wall = (ListView) hp.findViewById(R.id.wall_list);
        // The wall is ready once the stamina line reads 30 of 100; the text has three spaces
        // before the count.
        TestSupport.waitFor(() -> "今日下载获得体力   30/100".equals(TestSupport.text(hp.getWindow().getDecorView(), R.id.tili_text)), 5000);
        assertEquals(3, wall.getAdapter().getCount());
        assertEquals("共3个应用", TestSupport.text(hp.getWindow().getDecorView(), R.id.wall_count));

        // Row 1 of the wall is the bookkeeping app.
        ScoreMallTest.tapItem(wall, 1);
        AppDetailActivity app = AccountTestSupport.next(hp, AppDetailActivity.class);
        TestSupport.advance(10);
        assertEquals("随手记账\n大小：5.6M\n体力+20", TestSupport.text(app.getWindow().getDecorView(), R.id.app_detail_text));
        app.findViewById(R.id.app_action_btn).performClick();
        assertEquals("下载中…", TestSupport.text(app.getWindow().getDecorView(), R.id.app_action_btn));
        // Advancing 600 ms lets the download finish. The toast names the app's package, and the
        // wall's count rises from 30 to 50, the +20 the detail showed.
        TestSupport.advance(600);
        TestSupport.waitFor(() -> ShadowToast.showedToast("包名:cn.example.account 的任务已完成,请刷新列表"), 5000);
        TestSupport.waitFor(() -> "今日下载获得体力   50/100".equals(TestSupport.text(hp.getWindow().getDecorView(), R.id.tili_text)), 5000);
        assertEquals(3, wall.getAdapter().getCount());
    }

    /** A task that ends after the wall is gone (its screen closed) is not reported to it. */
    @Test
    public void aTaskEndingAfterTheWallIsGoneIsIgnored() throws Exception {
        GetHPActivity hp = openGetHP();
        ListView wall = (ListView) hp.findViewById(R.id.wall_list);
        TestSupport.waitFor(() -> wall.getAdapter().getCount() == 3, 5000);
        ScoreMallTest.tapItem(wall, 1);
        AppDetailActivity app = AccountTestSupport.next(hp, AppDetailActivity.class);
        TestSupport.advance(10);
        app.findViewById(R.id.app_action_btn).performClick();
        // The wall fragment is removed while the download runs. executePendingTransactions applies
        // the removal at once, so it is gone before the task ends.
        hp.getSupportFragmentManager().beginTransaction().remove(hp.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
        hp.getSupportFragmentManager().executePendingTransactions();
        TestSupport.advance(600);
        // settle gives any late report time to arrive before the check that no toast appeared.
        TestSupport.settle(1000);
        assertFalse(ShadowToast.showedToast("包名:cn.example.account 的任务已完成,请刷新列表"));
    }

    /** Tab 0 shows the web page on stamina, tab 2 the task wall again. */
    @Test
    public void switchTheGetStaminaTabs() throws Exception {
        GetHPActivity hp = openGetHP();
        // Tab 0 hides the content and shows the web view with the stamina page; tab 2 swaps them
        // back.
        hp.findViewById(R.id.get_hp_tab0).performClick();
        assertEquals(View.GONE, hp.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, hp.refreshWebView.getVisibility());
        assertEquals("http://m.shop.example/get_hp.html", shadowOf((WebView) hp.refreshWebView.getRefreshableView()).getLastLoadedUrl());
        hp.findViewById(R.id.get_hp_tab2).performClick();
        assertEquals(View.VISIBLE, hp.contentLayout.getVisibility());
        assertEquals(View.GONE, hp.refreshWebView.getVisibility());
    }

    /** The receive code shows with its countdown, second by second. */
    @Test
    public void receiveCodeCountsDown() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        // The arguments are code 1234, goods id 5 (sent as goods_id when the code is renewed), the
        // goods title and its page address.
        BridgeActivity.startActivity(main, 1234, 5L, "保温杯", "http://m.shop.example/goods/5");
        BridgeActivity bridge = AccountTestSupport.next(main, BridgeActivity.class);
        assertEquals("1 2 3 4", bridge.codeDigitsView.getText().toString());
        // The countdown text changes second by second; the wait ends once it reads 4 minutes 58
        // seconds. The refresh button stays hidden while the code is valid.
        TestSupport.waitFor(() -> "接收码有效期 剩余：4分58秒".equals(bridge.validityView.getText().toString()), 5000);
        assertEquals(View.GONE, bridge.refreshButton.getVisibility());
    }

    /** Once expired, the refresh button gets a new code from the server and counts down again. */
    @Test
    public void expiredCodeIsRenewed() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        BridgeActivity.startActivity(main, 1234, 5L, "保温杯", "http://m.shop.example/goods/5");
        BridgeActivity bridge = AccountTestSupport.next(main, BridgeActivity.class);
        // The real timer is cancelled so its ticks can't overwrite the state set here. A task with
        // both counts 0 and a single tick then put the screen straight into its expired state.
        bridge.timer.cancel();
        CountdownTask last = new CountdownTask(bridge, 0, 0);
        new CountdownTick(last).run();
        assertEquals("剩余：0分00秒,接收码已失效", bridge.validityView.getText().toString());
        assertEquals("暂 无", bridge.codeDigitsView.getText().toString());
        // Refreshing hides the button, asks Bridge/getTransmitCode for goods 5 and shows the new
        // code 1001.
        bridge.refreshButton.performClick();
        assertEquals(View.GONE, bridge.refreshButton.getVisibility());
        TestSupport.waitFor(() -> bridge.codeText.getText().toString().equals("1001"), 5000);
        assertEquals("5", TestSupport.waitForRequest("Bridge/getTransmitCode", 5000).param("goods_id"));
        // The timer started for the new code is cancelled so it does not outlive the test.
        bridge.timer.cancel();
    }

    /** The score mall page shows its title bar. */
    @Test
    public void openTheScoreMallPage() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        // Rows in the personal centre are found by their title text.
        SubscribeTestSupport.tapRow(main, main.getString(R.string.jifen_mall_title));
        JiFenMall mall = AccountTestSupport.next(main, JiFenMall.class);
        assertEquals("积分商城", mall.titleText.getText().toString());
    }
}
