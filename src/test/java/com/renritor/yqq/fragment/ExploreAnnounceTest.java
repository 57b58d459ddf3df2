/*
 * Tests the explore screen's today and announcement pages, from the tab strip down to one
 * announcement's goods and a goods' receive code. setUp waits for the main screen's
 * announcement-list request before a test opens anything. The helpers chain: `openAnnounces` opens
 * explore at tab 0 and follows its all-announcements link, and `openGoods` then opens announcement
 * row 1's goods screen. `row` finds an on-screen row by list position. Several tests use
 * `ArticleFeedTest.swipeUp` and helpers from ExploreGoodsListsTest.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.AnnounceGoodsListActivity;
import com.renritor.yqq.activity.AnnounceHomeActivity;
import com.renritor.yqq.activity.BridgeActivity;
import com.renritor.yqq.activity.CollectGoodsListTest;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.ExplorerHomeAcitvity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Req;
import com.renritor.yqq.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreAnnounceTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The main screen asks for the announcement list on start. Waiting here keeps that request
        // from being mixed up with ones a test triggers.
        TestSupport.waitForRequest("Announce/getAnnounceList", 5000);
    }

    @Test
    public void exploreOpensAtTheGivenTabAndItsTabsSwitchPages() {
        // Opens explore with tab 1 selected, so the pager starts on its second page.
        ExplorerHomeAcitvity explore = ExploreGoodsListsTest.openExplore(main, 1);
        ViewPager pager = (ViewPager) explore.findViewById(R.id.explorer_pager);
        // The tab views sit inside the first child of the tab container, not directly in it.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) explore.findViewById(R.id.explorer_tabs)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("今日", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("预告", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(0).performClick();
        // Allows time for the pager to scroll to the tapped tab.
        TestSupport.advance(500);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void todayPagePulledDownReloadsAndStopsItsSpinner() {
        ExplorerHomeAcitvity explore = ExploreGoodsListsTest.openExplore(main, 0);
        TodayHomeFragment2 today = (TodayHomeFragment2) ((ExplorerHomeFragment) explore.getSupportFragmentManager()
                .findFragmentById(R.id.explorer_container)).fragments[0];
        assertEquals(1, today.adapter.getCount());
        // The count is taken before the pull because requests from setUp and the initial load are
        // already recorded. Only an increase shows a reload.
        int loads = loads();
        CollectGoodsListTest.pullDown(today.refreshLayout);
        TestSupport.waitFor(() -> loads() > loads, 5000);
        // The spinner check follows the load, since the page can stop refreshing only after its
        // data has come back.
        TestSupport.waitFor(() -> today.dataLoaded, 5000);
        TestSupport.advance(1000);
        assertFalse(today.refreshLayout.isRefreshing());
    }

    /**
     * Counts every recorded request whose path contains the announcement-list action, from the
     * whole run of the server, not only from one test.
     */
    static int loads() {
        int n = 0;
        for (Req r : Server.get().requests()) {
            n += r.path.contains("Announce/getAnnounceList") ? 1 : 0;
        }
        return n;
    }

    AnnounceHomeActivity openAnnounces() {
        ExplorerHomeAcitvity explore = ExploreGoodsListsTest.openExplore(main, 0);
        // Explore opens on tab 0; the all-announcements link lives on that page.
        explore.findViewById(R.id.today_all_announce).performClick();
        AnnounceHomeActivity announces = AccountTestSupport.next(explore, AnnounceHomeActivity.class);
        TestSupport.advance(100);
        return announces;
    }

    /**
     * List children hold only on-screen rows, headers included. The position is turned into a
     * child index by adding the header count and subtracting the first visible position; with one
     * header and nothing scrolled, position 1 is child 2. The result is null or a different row
     * when the row is off screen, which is why tests call setSelection(0) first.
     */
    static View row(AnnounceHomeActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void announcementsListShowsOneExpandedRowAtATime() {
        AnnounceHomeActivity activity = openAnnounces();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Scrolls to the top so the rows asked for are on screen and `row` finds them.
        list.setSelection(0);
        TestSupport.advance(100);
        assertEquals("母婴专场 · 天猫", ((TextView) row(activity, 0).findViewById(R.id.announce_title)).getText().toString());
        assertEquals("已开抢", ((TextView) row(activity, 0).findViewById(R.id.announce_time)).getText().toString());
        // Clicking a row shows its detail section.
        row(activity, 0).performClick();
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.announce_detail).getVisibility());
        // Clicking row 1 hides row 0's detail, so at most one row is expanded.
        row(activity, 1).performClick();
        // Rows are looked up again after each click rather than kept, because the list may rebind
        // its views.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.announce_detail).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.announce_detail).getVisibility());
        activity.findViewById(R.id.announce_home_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderIsSetAndCancelledOnTheServer() {
        AnnounceHomeActivity activity = openAnnounces();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        list.setSelection(0);
        TestSupport.advance(100);
        // Row 1 is the announcement stored with id 2, which the server records in
        // announce_notifies.
        Button notify = (Button) row(activity, 1).findViewById(R.id.announce_notify);
        assertEquals("提醒我", notify.getText().toString());
        notify.performClick();
        TestSupport.waitFor(() -> Data.find("announce_notifies", "announce_id", "2") != null, 5000);
        // Checks the toast by its prefix, so any text after "已设置提醒" is accepted.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("已设置提醒"), 5000);
        TestSupport.advance(100);
        // The button is fetched again after the advance, since the row may have been rebuilt with
        // the new state.
        notify = (Button) row(activity, 1).findViewById(R.id.announce_notify);
        assertEquals("取消提醒", notify.getText().toString());
        notify.performClick();
        // The second click removes the server record rather than adding a duplicate.
        TestSupport.waitFor(() -> Data.find("announce_notifies", "announce_id", "2") == null, 5000);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("已取消"), 5000);
    }

    AnnounceGoodsListActivity openGoods() {
        AnnounceHomeActivity activity = openAnnounces();
        ((ListView) activity.findViewById(android.R.id.list)).setSelection(0);
        TestSupport.advance(100);
        // The row is expanded before its goods button is clicked.
        row(activity, 1).performClick();
        row(activity, 1).findViewById(R.id.announce_goods).performClick();
        AnnounceGoodsListActivity goods = AccountTestSupport.next(activity, AnnounceGoodsListActivity.class);
        // The goods screen is returned only after it has made its first goods request.
        TestSupport.waitForRequest("Announce/getAnnounceGoods", 5000);
        return goods;
    }

    @Test
    public void announcementGoodsLoadPageByPageAndChangeTheirPictureMode() {
        AnnounceGoodsListActivity activity = openGoods();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.goods_list)).getRefreshableView();
        // This count comes from the wrapping adapter and includes header and footer views; at
        // least 20 shows the first page has arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 20, 5000);
        assertEquals("2", TestSupport.waitForRequest("Announce/getAnnounceGoods", 5000).param("announce_id"));
        // Swipes until the last goods request asks for page 2, for at most eight tries.
        for (int i = 0; i < 8 && !"2".equals(Server.get().last("Announce/getAnnounceGoods").param("page")); i++) {
            ArticleFeedTest.swipeUp(list);
            TestSupport.advance(300);
        }
        TestSupport.waitFor(() -> "2".equals(Server.get().last("Announce/getAnnounceGoods").param("page")), 5000);
        // The wrapped adapter counts goods only, so 22 means the second page added its rows.
        TestSupport.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 22, 5000);

        // The follow button switches from the normal list to the larger-picture list, hiding the
        // former.
        activity.findViewById(R.id.follow_btn).performClick();
        TestSupport.advance(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.biger_goods_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.goods_list).getVisibility());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void announcementGoodsStopTheirSpinnerWhenTheServerFailsAndOfferARetryOffline() {
        AnnounceHomeActivity activity = openAnnounces();
        ((ListView) activity.findViewById(android.R.id.list)).setSelection(0);
        TestSupport.advance(100);
        row(activity, 1).performClick();
        // With the server unreachable, the goods request fails. The first child of the empty view
        // is expected to be hidden, which stops the spinner.
        TestSupport.serverUnreachable();
        row(activity, 1).findViewById(R.id.announce_goods).performClick();
        ViewGroup failed = (ViewGroup) AccountTestSupport.next(activity, AnnounceGoodsListActivity.class).findViewById(R.id.empty_view);
        TestSupport.waitFor(() -> failed.getChildAt(0).getVisibility() == View.GONE, 5000);
        // In the offline case the empty view also shows its fourth child.
        ExploreGoodsListsTest.goOffline();
        row(activity, 1).findViewById(R.id.announce_goods).performClick();
        // Each click starts a new goods screen, so its empty view is looked up afresh.
        ViewGroup empty = (ViewGroup) AccountTestSupport.next(activity, AnnounceGoodsListActivity.class).findViewById(R.id.empty_view);
        TestSupport.waitFor(() -> empty.getChildAt(0).getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, empty.getChildAt(3).getVisibility());
    }

    @Test
    public void aTappedGoodsOpensItsDetailAndItsReceiveCode() {
        AnnounceGoodsListActivity activity = openGoods();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.goods_list)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 20, 5000);
        // With the list at the top, the child at the header count is the first goods row.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity1.class.getName(), intent.getComponent().getClassName());

        // the goods' receive code opens the transmit screen
        GoodsDetailActivity1 detail = Robolectric.buildActivity(GoodsDetailActivity1.class, intent).setup().get();
        detail.findViewById(R.id.goods_detail_transmit).performClick();
        TestSupport.waitForRequest("Bridge/getTransmitCode", 5000);
        // The bridge screen starts only after the transmit-code request returns.
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
        BridgeActivity bridge = AccountTestSupport.next(detail, BridgeActivity.class);
        // The code shown must equal the one the server stored for goods 2001.
        String code = Data.find("transmits", "goods_id", "2001").getString("code");
        assertEquals(code, ((TextView) bridge.findViewById(R.id.bridge_code)).getText().toString());
        assertEquals("华为手机", ((TextView) bridge.findViewById(R.id.bridge_goods_name)).getText().toString());
    }

    @Test
    public void aShopRowShowsTheShopsTags() {
        AnnounceHomeActivity activity = openAnnounces();
        ((ListView) activity.findViewById(android.R.id.list)).setSelection(0);
        // Waits until the shop helper knows shop 21, so the shop dialog has the shop's name.
        TestSupport.waitFor(() -> ShopsHelper.get(activity).getShopById(21) != null, 5000);
        row(activity, 1).performClick();
        row(activity, 1).findViewById(R.id.announce_shop).performClick();
        // The tag request is keyed by the shop's id, 21.
        assertEquals("21", TestSupport.waitForRequest("Tag/getAllTag", 5000).param("key"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shadowOf(dialog).innerText().contains("优品小店"));
        assertTrue(shadowOf(dialog).innerText().contains("精选、九块九"));
    }
}
