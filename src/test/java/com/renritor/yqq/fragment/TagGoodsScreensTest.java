/*
 * Robolectric tests for the hot goods screen, the single-tag screen and the several-tags pager,
 * each against the test server started before each test. Each test reaches its screen through the
 * app: the channel header of the subscriptions, a tag reminder broadcast, or the channel's tags
 * button. It then waits on the fragment's mGoods for the loaded count and checks ordering, paging,
 * request parameters, taps that open GoodsDetailActivity1, and tab switching. One more test builds
 * the hot goods screen and re-creates it to check that its container holds a single list.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.SimpleTagGoodsActivity;
import com.renritor.yqq.activity.SimpleTagsGoodsActivity;
import com.renritor.yqq.activity.TaoHotGoodsActivity;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.ui.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hot goods, the single-tag and the several-tags screens. */
@RunWith(RobolectricTestRunner.class)
public class TagGoodsScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** My subscriptions, the channel 首页推荐, the title of its 24-hour best sellers: the hot list. */
    @Test
    public void hotGoodsListTheMostCollectedFirstAndPage() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("我的订阅");
        SubscribeHomeFragment home = (SubscribeHomeFragment) SubscribeTestSupport.section(main, R.id.section_subscribe);
        TestSupport.waitFor(() -> home.items.size() == 4, 20000);
        // This dismisses the notice dialog that opening the subscriptions shows.
        ShadowDialog.getLatestDialog().dismiss();
        ListView rows = (ListView) home.listView.getRefreshableView();
        // Position 4 is the channel row "首页推荐", as in SubscribeHomeTest.
        rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
        GoodsListActivity channel = AccountTestSupport.next(main, GoodsListActivity.class);
        SimpleChannelGoodsListFragment page = (SimpleChannelGoodsListFragment) channel.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // hot_title is tapped only after the header's day_goods_layout is shown, since that part
        // of the header fills in after loading.
        TestSupport.waitFor(() -> page.headerView.findViewById(R.id.day_goods_layout).isShown(), 10000);
        page.headerView.findViewById(R.id.hot_title).performClick();
        TaoHotGoodsActivity hot = AccountTestSupport.next(channel, TaoHotGoodsActivity.class);
        final BaseHotGoodsListFragment list = (BaseHotGoodsListFragment) hot.getSupportFragmentManager()
                .findFragmentById(R.id.recommend_general_goods_list_content);
        // The first page holds 20 goods.
        TestSupport.waitFor(() -> list.mGoods.size() == 20, 10000);
        // Only the first and twentieth goods are compared, so this checks the ends of the page and
        // not every neighbouring pair.
        assertTrue(list.mGoods.get(0).collection_num >= list.mGoods.get(19).collection_num);
        // Each loaded goods' dataBean.models_name is expected to hold "TaoHotGoodsActivity".
        assertEquals("TaoHotGoodsActivity", list.mGoods.get(0).dataBean.models_name);
        list.loadMore();
        // A second page of 13 brings the list from 20 to 33.
        TestSupport.waitFor(() -> list.mGoods.size() == 33, 10000);
        // The position equal to the header count is the first goods row.
        list.mList.getRefreshableView().performItemClick(null, list.mList.getRefreshableView().getHeaderViewsCount(), 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        ((TitleView) hot.findViewById(R.id.title)).findViewById(R.id.title_back).performClick();
        // The title's back button must finish the screen.
        assertTrue(hot.isFinishing());
    }

    /** A hot goods screen the system re-creates holds one list. */
    @Test
    public void aRecreatedHotGoodsScreenHoldsOneList() {
        // recreate() destroys the screen and builds it again from saved state; one child in the
        // container means the list fragment is not added a second time.
        TaoHotGoodsActivity hot = Robolectric.buildActivity(TaoHotGoodsActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) hot.findViewById(R.id.recommend_general_goods_list_content)).getChildCount());
    }

    /** A push reminds of 九块九; in the home tab's tag view a tap on its name opens the tag's goods. */
    @Test
    public void singleTagScreenShowsTheTopicsGoods() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The test waits until TagHelper knows tag 7 before the broadcast, because the reminder
        // refers to the tag only by its id.
        TestSupport.waitFor(() -> TagHelper.get(main).getTagById(7) != null, 10000);
        // remindTagId is passed as the string "7", not an int.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("show_new_tag_remind").putExtra("remindTagId", "7"));
        // Opening the tag view first is what brings remind_tag_text on screen to be tapped.
        main.findViewById(R.id.rl_edit_enter).performClick();
        TestSupport.advance(100);
        main.findViewById(R.id.remind_tag_text).performClick();
        SimpleTagGoodsActivity screen = AccountTestSupport.next(main, SimpleTagGoodsActivity.class);
        assertEquals("九块九", screen.getTheTitle());
        final SimpleTagGoodsListFragment list = (SimpleTagGoodsListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.recommend_general_goods_list_content);
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 10000);
        // The server's record of the last getTagGoodsList_v1 request proves the screen asked for
        // tag 7.
        assertEquals("7", com.renritor.yqq.server.Server.get().last("getTagGoodsList_v1").param("tag_id"));
        // Header count plus one is the second goods row.
        list.mList.getRefreshableView().performItemClick(null, list.mList.getRefreshableView().getHeaderViewsCount() + 1, 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelTagsButtonOpensTheTagPager() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ChannelsHelper.get(main).loadChannels();
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(1) != null, 5000);
        // Channel 1 is opened directly with GoodsListActivity.startActivity once ChannelsHelper
        // has loaded it.
        GoodsListActivity.startActivity(main, ChannelsHelper.get(main).getChannelById(1), 1);
        GoodsListActivity channel = AccountTestSupport.next(main, GoodsListActivity.class);
        SimpleChannelGoodsListFragment page = (SimpleChannelGoodsListFragment) channel.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.headerView.findViewById(R.id.channel_tags_btn).performClick();
        // The tags button starts the next screen asynchronously, so the test waits until the
        // channel screen has started something.
        TestSupport.waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null, 5000);
        SimpleTagsGoodsActivity tags = AccountTestSupport.next(channel, SimpleTagsGoodsActivity.class);
        TestSupport.advance(100);
        final TagsGoodsCommonFragment pager = (TagsGoodsCommonFragment) tags.getSupportFragmentManager().findFragmentById(R.id.tags_goods_content);
        // The pager builds one tab per tag, in this order.
        assertEquals("[精选, 秒杀, 九块九]", pager.tabTitles.toString());
        final SimpleFilterGoodsListFragment first = (SimpleFilterGoodsListFragment) pager.pageFragments.get(0);
        TestSupport.waitFor(() -> first.mGoods.size() == 20, 10000);
        GridView tabs = pager.tabsLayout;
        // Tapping grid item 2 must move the ViewPager to page 2 and give that tab's title the
        // label_selected_background color.
        tabs.performItemClick(tabs.getChildAt(2), 2, 0);
        TestSupport.advance(100);
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals(tags.getResources().getColor(R.color.label_selected_background),
                ((TextView) tabs.getChildAt(2).findViewById(R.id.tab_title)).getCurrentTextColor());
        final SimpleFilterGoodsListFragment third = (SimpleFilterGoodsListFragment) pager.pageFragments.get(2);
        // The third page loads its own list of 2 goods.
        TestSupport.waitFor(() -> third.mGoods.size() == 2, 10000);
    }
}
