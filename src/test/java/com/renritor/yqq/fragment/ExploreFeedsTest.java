/*
 * Tests the explore screen's followed-shops goods tab and its all-goods tab, each against the
 * stubbed server. The shops test first signs in and seeds the server's data with followed shops
 * and extra goods, then checks paging, preloading and the detail screen. The all-goods test checks
 * that a sign-in triggers another goods-list request.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ExplorerHomeAcitvity;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.OrignalWebActivity;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explore screen's tabs 店铺好货 (8, the followed shops' goods) and 全部 (9, all goods). */
@RunWith(RobolectricTestRunner.class)
public class ExploreFeedsTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    @Test
    public void shopsFeedPagesTheFollowedShopsGoodsWarmsTwoShopsPagesAndOpensOurDetail() throws Exception {
        AccountTestSupport.signIn();
        for (String shop : new String[] { "21", "22", "441981", "337590" }) {
            // User 1001 follows four shops, which presumably is the account `signIn` uses.
            Data.add("shop_follows", new JSONObject().fluentPut("uid", "1001").fluentPut("shop_id", shop));
        }
        for (int i = 0; i < 70; i++) {
            // Seventy more goods, all from shop 21, so the followed shops' feed has enough to fill
            // 100 rows.
            Data.add("goods", new JSONObject().fluentPut("name", "店铺好货 " + i).fluentPut("shop", new JSONObject().fluentPut("id", 21)));
        }
        ExplorerHomeAcitvity explore = ExploreGoodsListsTest.openExplore(main, 8);
        final ShopsGoodsListFragment feed = (ShopsGoodsListFragment) ExploreGoodsListsTest.page(explore, 8);
        // The feed stops at 100 goods before any pull-up.
        TestSupport.waitFor(() -> feed.goodsList.size() == 100, 10000);
        TestSupport.advance(10);
        // After loading, the fragment preloads a page in its hidden preload view; this checks the
        // last URL it loaded.
        assertEquals("http://item.shop.example/9302.html", shadowOf(feed.preloadView).getLastLoadedUrl());
        // Calls the pull-up handler directly, in place of a drag, to load the next page; it brings
        // the list from 100 to 101.
        new PullRefreshListener(feed).onPullUpToRefresh(feed.pullRefreshView);
        TestSupport.waitFor(() -> feed.goodsList.size() == 101, 10000);
        ListView list = feed.pullRefreshView.getRefreshableView();
        // The first goods row sits at the header count, and the view argument can be null.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allGoodsReloadWhenAUserLogsInAndOpenTheShopsPage() throws Exception {
        ExplorerHomeAcitvity explore = ExploreGoodsListsTest.openExplore(main, 9);
        final GoodsListFragment all = (GoodsListFragment) ExploreGoodsListsTest.page(explore, 9);
        TestSupport.waitFor(() -> all.goodsList.size() == 33, 10000);
        // Settling lets the initial load finish, so the count taken next is not overtaken by it.
        TestSupport.settle(500);
        final int asked = count("getGoodsList");
        AccountTestSupport.signIn();
        // Signing in sends at least one more goods-list request, read as a reload.
        TestSupport.waitFor(() -> count("getGoodsList") > asked, 10000);
        ((ListView) ((android.view.ViewGroup) all.getView()).getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals(OrignalWebActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts recorded requests whose path ends with "/" plus the action, so only the final path
     * segment has to match.
     */
    static int count(String action) {
        int n = 0;
        for (Object r : Server.get().requests()) {
            n += ((com.renritor.yqq.server.Req) r).path.endsWith("/" + action) ? 1 : 0;
        }
        return n;
    }
}
