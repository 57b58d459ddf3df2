/*
 * Robolectric tests for the path from the explore screen's sort grid to a filtered goods list, and
 * for the list's tag, sort and channel filters. openFromSortScreen opens the subscription section,
 * taps the channels header to reach the explorer, taps its follow button to reach the sort screen,
 * and clicks a grid cell to reach the filtered list. It keeps the sort activity in a field so a
 * test can close it afterwards. The list helper pulls the goods fragment out of the filter
 * activity. Each assertion on a request reads the test server's record of the last call,
 * Server.get().last(name).
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ExplorerHomeAcitvity;
import com.renritor.yqq.activity.FilterActivity;
import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.SortActivity;
import com.renritor.yqq.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterGoodsListTest {

    /**
     * Set by openFromSortScreen and read later by tests that tap the sort screen's close button.
     */
    SortActivity sort;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * My subscriptions' channels header opens the explore screen, its title's right button the sort
     * screen, and the category at that place in the grid its filtered goods.
     */
    FilterGoodsListActivity openFromSortScreen(int category) throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("我的订阅");
        SubscribeHomeFragment home = (SubscribeHomeFragment) SubscribeTestSupport.section(main, R.id.section_subscribe);
        // The channels header is row 3, so all four subscription items must be present first.
        TestSupport.waitFor(() -> home.items.size() == 4, 20000);
        ListView rows = (ListView) home.listView.getRefreshableView();
        rows.getAdapter().getView(3, null, rows).performClick();
        // AccountTestSupport.next builds the activity that main started and checks its class.
        ExplorerHomeAcitvity explore = AccountTestSupport.next(main, ExplorerHomeAcitvity.class);
        explore.findViewById(R.id.follow_btn).performClick();
        sort = AccountTestSupport.next(explore, SortActivity.class);
        GridView grid = (GridView) sort.findViewById(R.id.sort_grid);
        // The grid fills asynchronously; the click below needs all three categories in the
        // adapter.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3, 10000);
        // The category argument is used as the grid position; 0 is passed as the item id.
        grid.performItemClick(null, category, 0);
        FilterGoodsListActivity filter = AccountTestSupport.next(sort, FilterGoodsListActivity.class);
        // A short advance lets the filtered list's fragment attach and send its first request.
        TestSupport.advance(10);
        return filter;
    }

    /**
     * Returns the goods fragment hosted in filter_goods_content, cast to the simple list type.
     */
    static SimpleFilterGoodsListFragment list(FilterGoodsListActivity filter) {
        return (SimpleFilterGoodsListFragment) filter.getSupportFragmentManager().findFragmentById(R.id.filter_goods_content);
    }

    /** The sort screen's grid; 首页推荐 (66) opens its goods under its name; the close button ends the sort screen. */
    @Test
    public void sortScreenOpensACategorysGoods() throws Exception {
        FilterGoodsListActivity filter = openFromSortScreen(1);
        final SimpleFilterGoodsListFragment list = list(filter);
        // Three goods from tag 66 must arrive before the request is inspected.
        TestSupport.waitFor(() -> list.mGoods.size() == 3, 10000);
        // The last goods request must carry tag_id "66", the id of the category clicked at
        // position 1.
        assertEquals("66", Server.get().last("getTagGoodsList_v1").param("tag_id"));
        assertEquals("首页推荐", ((TextView) filter.findViewById(R.id.title_text)).getText().toString());
        // The empty view stays hidden because goods came back.
        assertEquals(View.GONE, filter.findViewById(R.id.filter_empty).getVisibility());
        sort.findViewById(R.id.title_close).performClick();
        // The close button ends the sort screen itself, not the goods list.
        assertTrue(sort.isFinishing());
    }

    /** A sort screen the system re-creates shows its grid once, not a second copy over it. */
    @Test
    public void aRecreatedSortScreenHoldsOneGrid() {
        // recreate() destroys and rebuilds the activity as the system would. If the grid fragment
        // were added again on rebuild, sort_content would hold two children instead of one.
        SortActivity recreated = Robolectric.buildActivity(SortActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.sort_content)).getChildCount());
    }

    @Test
    public void pickingATagAndASortReloadsTheList() throws Exception {
        FilterGoodsListActivity filter = openFromSortScreen(1);
        final SimpleFilterGoodsListFragment list = list(filter);
        // The first load from tag 66 must finish, so the 20 goods later on can only come from the
        // tag pick.
        TestSupport.waitFor(() -> list.mGoods.size() == 3, 10000);
        // the tag list beside the goods: pick 精选 (1)
        final ListView tags = (ListView) filter.findViewById(R.id.filter_tag_list);
        // The tag list loads on its own, so the test waits for an adapter that is present and
        // non-empty before clicking.
        TestSupport.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() > 0, 10000);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_tag_layout).getVisibility());
        // Position 0 of the tag list is 精选.
        tags.performItemClick(null, 0, 0);
        // Picking 精选 reloads the list, which then holds 20 goods instead of 3.
        TestSupport.waitFor(() -> list.mGoods.size() == 20, 10000);
        assertEquals("精选", ((TextView) filter.findViewById(R.id.filter_tag_name)).getText().toString());
        // the filter panel: price high to low
        filter.findViewById(R.id.filter_text).performClick();
        ((RadioButton) filter.findViewById(R.id.filter_sort_desc)).setChecked(true);
        // The panel's OK tap applies the chosen price order and starts a reload.
        filter.findViewById(R.id.filter_ok).performClick();
        // Both conditions are needed: the request can be recorded with sort "1" before its
        // response has been applied to mGoods.
        TestSupport.waitFor(() -> "1".equals(Server.get().last("getTagGoodsList_v1").param("sort")) && !list.dataLoader.isLoading(), 10000);
        TestSupport.advance(100);
        // With price high to low, the first goods must cost 129.0 (within 0.01).
        assertEquals(129.0, list.mGoods.get(0).price, 0.01);
        // With a filter applied, the clear button shows and the panel closes.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_clear).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.filter_panel).getVisibility());
    }

    @Test
    public void aChannelPickedInTheChannelListShowsItsTags() throws Exception {
        FilterGoodsListActivity filter = openFromSortScreen(1);
        // The channel button starts the channel list for a result, so the intent is read from
        // getNextStartedActivityForResult.
        filter.findViewById(R.id.filter_channel).performClick();
        Intent next = shadowOf(filter).getNextStartedActivityForResult().intent;
        FilterActivity channels = Robolectric.buildActivity(FilterActivity.class, next).setup().get();
        ListView rows = (ListView) channels.findViewById(R.id.filter_channel_list);
        // 精选, 首页推荐 and 五元试用 have goods; 首页推荐's sub-channels count 12 + 8
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 3, 10000);
        // Row 1 is 首页推荐, whose count is the sum of its sub-channels.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("20", ((TextView) row.findViewById(R.id.channel_item_count)).getText().toString());
        // The indicator expands the row's group of sub-channels, making the group visible.
        row.findViewById(R.id.channel_item_indicator).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.channel_item_group).getVisibility());
        ViewGroup subs = (ViewGroup) row.findViewById(R.id.channel_list);
        // Clicking the first sub-channel picks it and ends the channel list.
        subs.getChildAt(0).performClick();
        TestSupport.waitFor(() -> channels.isFinishing(), 10000);
        // The last tag request must ask for key "661", the picked sub-channel.
        assertEquals("661", Server.get().last("getAllTag").param("key"));
        // The result is handed to the goods screen by hand, with the same request intent and the
        // result intent the channel list set.
        shadowOf(filter).receiveResult(next, android.app.Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        TestSupport.advance(100);
        // The picked sub-channel's name replaces the tag name, and its tags fill the tag list.
        assertEquals("数码推荐", ((TextView) filter.findViewById(R.id.filter_tag_name)).getText().toString());
        assertTrue(((ListView) filter.findViewById(R.id.filter_tag_list)).getAdapter().getCount() > 0);
    }
}
