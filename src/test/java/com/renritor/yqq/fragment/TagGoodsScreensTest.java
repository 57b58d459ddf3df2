package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.SimpleTagGoodsActivity;
import com.renritor.yqq.activity.SimpleTagsGoodsActivity;
import com.renritor.yqq.activity.TaoHotGoodsActivity;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.ui.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot goods, the single-tag and the several-tags screens. */
@RunWith(RobolectricTestRunner.class)
public class TagGoodsScreensTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.advance(10);
    }

    @Test
    public void hotGoodsListTheMostCollectedFirstAndPage() {
        TaoHotGoodsActivity.startActivity(main);
        TaoHotGoodsActivity hot = Robolectric.buildActivity(TaoHotGoodsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final BaseHotGoodsListFragment list = (BaseHotGoodsListFragment) hot.getSupportFragmentManager()
                .findFragmentById(R.id.recommend_general_goods_list_content);
        TestSupport.waitFor(() -> list.mGoods.size() == 20, 10000);
        assertTrue(list.mGoods.get(0).collection_num >= list.mGoods.get(19).collection_num);
        assertEquals("TaoHotGoodsActivity", list.mGoods.get(0).dataBean.models_name);
        list.loadMore();
        TestSupport.waitFor(() -> list.mGoods.size() == 33, 10000);
        list.mList.getRefreshableView().performItemClick(null, list.mList.getRefreshableView().getHeaderViewsCount(), 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        ((TitleView) hot.findViewById(R.id.title)).findViewById(R.id.title_back).performClick();
        assertTrue(hot.isFinishing());
    }

    @Test
    public void singleTagScreenShowsTheTopicsGoods() {
        SimpleTagGoodsActivity.startActivity(main, "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", "九块九", 7, "4");
        SimpleTagGoodsActivity screen = Robolectric.buildActivity(SimpleTagGoodsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("#九块九#", screen.getTheTitle());
        final SimpleTagGoodsListFragment list = (SimpleTagGoodsListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.recommend_general_goods_list_content);
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 10000);
        assertEquals("7", com.renritor.yqq.server.Server.get().last("getTagGoodsList_v1").param("tag_id"));
        list.mList.getRefreshableView().performItemClick(null, list.mList.getRefreshableView().getHeaderViewsCount() + 1, 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelTagsButtonOpensTheTagPager() {
        ChannelsHelper.get(main).loadChannels();
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(1) != null, 5000);
        GoodsListActivity.startActivity(main, ChannelsHelper.get(main).getChannelById(1), 1);
        GoodsListActivity channel = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SimpleChannelGoodsListFragment page = (SimpleChannelGoodsListFragment) channel.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.headerView.findViewById(R.id.channel_tags_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(SimpleTagsGoodsActivity.class.getName(), next.getComponent().getClassName());
        SimpleTagsGoodsActivity tags = Robolectric.buildActivity(SimpleTagsGoodsActivity.class, next).setup().get();
        TestSupport.advance(100);
        final TagsGoodsCommonFragment pager = (TagsGoodsCommonFragment) tags.getSupportFragmentManager().findFragmentById(R.id.tags_goods_content);
        assertEquals("[精选, 秒杀, 九块九]", pager.tabTitles.toString());
        final SimpleFilterGoodsListFragment first = (SimpleFilterGoodsListFragment) pager.pageFragments.get(0);
        TestSupport.waitFor(() -> first.mGoods.size() == 20, 10000);
        GridView tabs = pager.tabsLayout;
        tabs.performItemClick(tabs.getChildAt(2), 2, 0);
        TestSupport.advance(100);
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals(tags.getResources().getColor(R.color.label_selected_background),
                ((TextView) tabs.getChildAt(2).findViewById(R.id.tab_title)).getCurrentTextColor());
        final SimpleFilterGoodsListFragment third = (SimpleFilterGoodsListFragment) pager.pageFragments.get(2);
        TestSupport.waitFor(() -> third.mGoods.size() == 2, 10000);
    }
}
