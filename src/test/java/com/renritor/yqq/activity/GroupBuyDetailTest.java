/*
 * Robolectric tests that drive the group-buy detail screen against the test server, which is
 * started before each test. Every test reaches the screen through openDetail, which walks from a
 * discussion thread's join row and waits until the goods have loaded. The tests then check the
 * goods fields and the taps that open the goods web page. They also cover joining as a guest, as a
 * signed-in user, with the YJT button and without network, the minute redraw of the time left,
 * sharing, and the report list with its paging and one report's preview. Joins are checked on the
 * screen, in the request log read by TestSupport.waitForRequest and in the server's Data store.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.ArticleFeedTest;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Req;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A group-buy detail, joining, sharing, its reports and one report. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyDetailTest {

    @Before
    public void setUp() {
        // The detail, the thread and the reports all load from this server, and several assertions
        // read its Data store directly.
        TestSupport.startServer();
    }

    /** Main screen → personal centre → 讨论区 → the thread that links goods 101 → "参加这个团". */
    GroupBuyActivityDetailActivity openDetail() {
        DiscussDetailActivity thread = DiscussTest.openThread(1);
        // The join row becomes visible only after the thread's data arrives, so the click waits up
        // to 15 s for it.
        TestSupport.waitFor(() -> thread.llJoinGroup.getVisibility() == View.VISIBLE, 15000);
        thread.llJoinGroup.performClick();
        GroupBuyActivityDetailActivity detail = AccountTestSupport.next(thread, GroupBuyActivityDetailActivity.class);
        // Ready means the goods object is set and the empty view is no longer shown; the tests
        // then read detail.goods and its views directly.
        TestSupport.waitFor(() -> detail.goods != null && detail.emptyView.getVisibility() != View.VISIBLE, 15000);
        return detail;
    }

    @Test
    public void theDetailShowsTheGoodsAndOpensItsPage() {
        GroupBuyActivityDetailActivity detail = openDetail();
        assertEquals("秒杀电饭煲", detail.nameText.getText().toString());
        assertEquals("团购中", detail.stateText.getText().toString());
        // 10 people want the goods and 5 have joined; aSignedInUserJoinsAndTheCountRises expects
        // the second number to become 6 after one join.
        assertEquals("10人想要，5人已参团", detail.countText.getText().toString());
        assertTrue(detail.reportText.getText().toString().startsWith("小红的试用报告"));
        detail.nameText.performClick();
        // Advancing the clock lets the posted click handling run before the started intent is
        // read.
        TestSupport.advance(10);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SimpleOrignalWebActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** The price and the state open the goods page too. */
    @Test
    public void thePriceAndTheStateOpenTheGoodsPage() throws Exception {
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.priceText.performClick();
        Thread.sleep(600);   // a second tap within 500 ms is dropped (Utils.isFastDoubleClick)
        detail.stateText.performClick();
        TestSupport.advance(10);
        // Each getNextStartedActivity call takes the next recorded intent, so the two calls check,
        // in order, the price tap and then the state tap.
        assertEquals(SimpleOrignalWebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SimpleOrignalWebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A join that does not reach the server is offered again; "重试" sends it. */
    @Test
    public void aJoinWithoutNetworkIsOfferedAgain() throws Exception {
        // Signing in first makes the action button send a join instead of the login prompt that
        // aGuestIsAskedToLogIn checks.
        Account.get().onLogin(QApplication.getApp(), new JSONObject().put("uid", "1001").put("user_sign", "sign-1001")
                .put("user_name", "小明").put("mobile", "13800000001").put("avatar", "http://img.example/avatar/1001.png"));
        GroupBuyActivityDetailActivity detail = openDetail();
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy at port 1 makes the join request fail to connect. The old port
        // is restored in finally, so the retry below reaches the server again.
        System.setProperty("http.proxyPort", "1");
        try {
            detail.actionButton.performClick();
            // The failed join offers itself again through this dialog; the wait ends once the
            // dialog is showing.
            TestSupport.waitFor(() -> detail.alertDialog != null && detail.alertDialog.isShowing(), 15000);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The loading layout must be hidden after the failure, not left covering the dialog.
        assertEquals(View.GONE, detail.loadingLayout.getVisibility());
        // button1 is the dialog's positive button, "重试"; with the proxy restored the join goes
        // through and is_for_me becomes 1.
        detail.alertDialog.findViewById(android.R.id.button1).performClick();
        TestSupport.waitFor(() -> detail.goods.is_for_me == 1, 15000);
    }

    @Test
    public void aSignedInUserJoinsAndTheCountRises() throws Exception {
        Account.get().onLogin(QApplication.getApp(), new JSONObject().put("uid", "1001").put("user_sign", "sign-1001")
                .put("user_name", "小明").put("mobile", "13800000001").put("avatar", "http://img.example/avatar/1001.png"));
        // Lets the work that login posts run before the detail screen opens.
        TestSupport.advance(10);
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.actionButton.performClick();
        // waitForRequest returns the recorded join call; goods_id 101 is the goods that the thread
        // links.
        Req req = TestSupport.waitForRequest("Tuan/joinGroup", 15000);
        assertEquals("101", req.param("goods_id"));
        TestSupport.waitFor(() -> detail.goods.is_for_me == 1, 15000);
        // The joined count rises from 5 to 6 while the wanted count stays at 10.
        assertEquals("10人想要，6人已参团", detail.countText.getText().toString());
        assertEquals("已想要", ((TextView) detail.actionButton).getText().toString());
        // Exactly one qiang_joins row exists for uid 1001 and goods 101, so a single tap records a
        // single join.
        assertEquals(1, Data.findAll("qiang_joins", "uid", "1001").stream()
                .filter(o -> "101".equals(((com.alibaba.fastjson.JSONObject) o).getString("goods_id"))).count());
    }

    @Test
    public void theYjtButtonJoinsWithTheYjt() throws Exception {
        AccountTestSupport.signIn();
        GroupBuyActivityDetailActivity detail = openDetail();
        // group_buy_join is a separate button from actionButton, and its join request carries
        // use_yjt=1.
        detail.findViewById(R.id.group_buy_join).performClick();
        assertEquals("1", TestSupport.waitForRequest("Tuan/joinGroup", 15000).param("use_yjt"));
        TestSupport.waitFor(() -> detail.goods.is_for_me == 1, 15000);
    }

    @Test
    public void theTimeLeftIsRedrawnEachMinute() {
        GroupBuyActivityDetailActivity detail = openDetail();
        assertTrue(detail.timeText.getText().toString().startsWith("仅剩"));
        // An end time of 1 lies long in the past, so the next redraw has to show "已结束" in place of
        // the "仅剩" countdown.
        detail.goods.end_time = 1;
        // 60 * 1000 ms is one minute, one redraw period of the time text.
        TestSupport.advance(60 * 1000);
        assertEquals("已结束", detail.timeText.getText().toString());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.actionButton.performClick();
        // A guest's tap opens a prompt; its positive button starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingOpensTheEditorForTheGoods() {
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.titleView.getRightView().performClick();
        // Advancing the clock lets the share dialog's fragment transaction commit before the
        // dialog is looked up by its TAG.
        TestSupport.advance(10);
        SelectShareDialog dialog = (SelectShareDialog) detail.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        // Item 0 of the share list is the entry that opens EditShareQiangQiangGoodsActivity for
        // these goods.
        shadowOf((AlertDialog) dialog.getDialog()).clickOnItem(0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditShareQiangQiangGoodsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theReportsOfTheGoodsListAndOneOpens() {
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.findViewById(R.id.group_buy_try_reports).performClick();
        TryReportActivity reports = AccountTestSupport.next(detail, TryReportActivity.class);
        // The server starts with one report for these goods, so the list is ready when it holds
        // one item.
        TestSupport.waitFor(() -> reports.dataList.size() == 1, 15000);
        assertEquals("试用报告", ((TextView) reports.findViewById(R.id.title_text)).getText().toString());
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) reports.findViewById(R.id.sample_list)).getRefreshableView();
        // Adapter positions count header views first, so row is the position of the first report;
        // with one header, row is 1.
        int row = list.getHeaderViewsCount();
        // A null convertView makes the adapter build a fresh row.
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("小红", ((TextView) item.findViewById(R.id.name_text)).getText().toString());
        // a row of two pictures, reused for a report of three, shows all three
        reports.dataList.get(0).imgs.add("http://img.example/report/3.png");
        // Passing the existing row as convertView takes the reuse path, which must show the third
        // picture that was added.
        list.getAdapter().getView(row, item, list);
        assertEquals(View.VISIBLE, item.findViewById(R.id.image3).getVisibility());
        list.performItemClick(item, row, row);
        PreviewTryReportActivity preview = AccountTestSupport.next(reports, PreviewTryReportActivity.class);
        // The preview is ready once its report data is set and its progress dialog has been
        // dismissed.
        TestSupport.waitFor(() -> preview.reportData != null && !preview.progressDialog.isShowing(), 15000);
        assertEquals("小红的试用报告", preview.titleText.getText().toString());
        // The first child of the report layout shows the score, here 4 points.
        assertEquals("评分：4分", ((TextView) preview.reportLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFullPageOfReportsAsksForTheNextOnAPullUp() {
        // Report 1 is copied 40 times with its id removed, so the goods have 41 reports: a full
        // first page of 40 and one more on page 2.
        com.alibaba.fastjson.JSONObject report = Data.find("tuan_reports", "id", "1");
        for (int i = 0; i < 40; i++) {
            com.alibaba.fastjson.JSONObject copy = (com.alibaba.fastjson.JSONObject) report.clone();
            copy.remove("id");
            Data.add("tuan_reports", copy);
        }
        GroupBuyActivityDetailActivity detail = openDetail();
        detail.findViewById(R.id.group_buy_try_reports).performClick();
        TryReportActivity reports = AccountTestSupport.next(detail, TryReportActivity.class);
        TestSupport.waitFor(() -> reports.dataList.size() == 40, 15000);
        com.handmark.pulltorefresh.library.PullToRefreshListView list = (com.handmark.pulltorefresh.library.PullToRefreshListView) reports.findViewById(R.id.sample_list);
        // The list must be scrolled to its end before the upward swipe can trigger a load of more.
        GoodsListTest.scrollToEnd(list.getRefreshableView());
        ArticleFeedTest.swipeUp(list);
        TestSupport.waitFor(() -> reports.dataList.size() == 41, 15000);
        // The pull-up asks for page 2, which brings in the 41st report.
        assertEquals("2", TestSupport.waitForRequest("Tuan/getReportList", 5000).param("page"));
    }
}
