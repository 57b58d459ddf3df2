package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.FilterActivity;
import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Req;
import com.renritor.yqq.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterGoodsListTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.advance(10);
    }

    /** The home tab's filter menu: "price low to high" on the page of 九块九 (7). */
    FilterGoodsListActivity openFromHomeMenu() {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        TestSupport.waitFor(() -> pager.getAdapter().getCount() > 1, 10000);
        pager.setCurrentItem(1);
        TestSupport.advance(500);
        main.findViewById(R.id.rb_price_asc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterGoodsListActivity.class.getName(), next.getComponent().getClassName());
        FilterGoodsListActivity filter = Robolectric.buildActivity(FilterGoodsListActivity.class, next).setup().get();
        TestSupport.advance(10);
        return filter;
    }

    static SimpleFilterGoodsListFragment list(FilterGoodsListActivity filter) {
        return (SimpleFilterGoodsListFragment) filter.getSupportFragmentManager().findFragmentById(R.id.filter_goods_content);
    }

    @Test
    public void homeMenuOpensTheTagsGoodsCheapestFirst() {
        FilterGoodsListActivity filter = openFromHomeMenu();
        final SimpleFilterGoodsListFragment list = list(filter);
        TestSupport.waitFor(() -> list.mGoods.size() > 0, 10000);
        Req req = TestSupport.waitForRequest("getTagGoodsList_v1", 1000);
        assertEquals("7", req.param("tag_id"));
        assertEquals("2", req.param("sort"));
        ListView rows = list.getListView();
        assertEquals(View.GONE, filter.findViewById(R.id.filter_empty).getVisibility());
        assertEquals(2, list.mGoods.size());
        double last = 0;
        for (int i = 0; i < list.mGoods.size(); i++) {
            Goods g = list.mGoods.get(i);
            assertTrue(g.price >= last);
            last = g.price;
        }
        assertTrue(rows.getAdapter().getCount() >= list.mGoods.size());
    }

    @Test
    public void pickingATagAndASortReloadsTheList() {
        FilterGoodsListActivity filter = openFromHomeMenu();
        final SimpleFilterGoodsListFragment list = list(filter);
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 10000);
        // the tag list beside the goods: pick 精选 (1)
        final ListView tags = (ListView) filter.findViewById(R.id.filter_tag_list);
        TestSupport.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() > 0, 10000);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_tag_layout).getVisibility());
        tags.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> list.mGoods.size() == 20, 10000);
        assertEquals("精选", ((TextView) filter.findViewById(R.id.filter_tag_name)).getText().toString());
        // the filter panel: price high to low
        filter.findViewById(R.id.filter_text).performClick();
        ((RadioButton) filter.findViewById(R.id.filter_sort_desc)).setChecked(true);
        filter.findViewById(R.id.filter_ok).performClick();
        TestSupport.waitFor(() -> "1".equals(Server.get().last("getTagGoodsList_v1").param("sort")) && !list.dataLoader.isLoading(), 10000);
        TestSupport.advance(100);
        assertEquals(129.0, list.mGoods.get(0).price, 0.01);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_clear).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.filter_panel).getVisibility());
    }

    @Test
    public void aChannelPickedInTheChannelListShowsItsTags() {
        FilterGoodsListActivity filter = openFromHomeMenu();
        filter.findViewById(R.id.filter_channel).performClick();
        Intent next = shadowOf(filter).getNextStartedActivityForResult().intent;
        FilterActivity channels = Robolectric.buildActivity(FilterActivity.class, next).setup().get();
        ListView rows = (ListView) channels.findViewById(R.id.filter_channel_list);
        // 精选, 首页推荐 and 五元试用 have goods; 首页推荐's sub-channels count 12 + 8
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 3, 10000);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("20", ((TextView) row.findViewById(R.id.channel_item_count)).getText().toString());
        row.findViewById(R.id.channel_item_indicator).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.channel_item_group).getVisibility());
        ViewGroup subs = (ViewGroup) row.findViewById(R.id.channel_list);
        subs.getChildAt(0).performClick();
        TestSupport.waitFor(() -> channels.isFinishing(), 10000);
        assertEquals("661", Server.get().last("getAllTag").param("key"));
        shadowOf(filter).receiveResult(next, android.app.Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        TestSupport.advance(100);
        assertEquals("数码推荐", ((TextView) filter.findViewById(R.id.filter_tag_name)).getText().toString());
        assertTrue(((ListView) filter.findViewById(R.id.filter_tag_list)).getAdapter().getCount() > 0);
    }
}
