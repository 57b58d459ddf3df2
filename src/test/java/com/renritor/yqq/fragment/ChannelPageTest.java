/*
 * Tests a channel page's header blocks, reached through GoodsListActivity for channel 66. setUp
 * loads the channels from the stubbed server and waits until channel 66 is known before starting
 * the activity, since the start needs the channel object. One test checks the best-seller,
 * article, welfare and group-buy blocks and where their rows lead. The other closes the welfare
 * block through its confirm popup and checks the saved setting.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.ChannelsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A channel page's header blocks. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {

    GoodsListActivity activity;
    SimpleChannelGoodsListFragment page;

    @Before
    public void setUp() {
        TestSupport.startServer();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_setting).performClick();
        // Channel 66 can be looked up only once this load has put it into the helper, so setUp
        // waits for it before opening the page.
        ChannelsHelper.get(main).loadChannels();
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(66) != null, 5000);
        GoodsListActivity.startActivity(main, ChannelsHelper.get(main).getChannelById(66), 1);
        // The started GoodsListActivity hosts the channel page fragment in its fragment container.
        activity = AccountTestSupport.next(main, GoodsListActivity.class);
        page = (SimpleChannelGoodsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theHomeChannelShowsBestSellersArticlesAndGroupBuys() {
        // The header blocks fill in as their requests return, so each is waited for before any
        // count is read.
        TestSupport.waitFor(() -> "今日团购".equals(TestSupport.text(page.headerView, R.id.tuangou_title)), 5000);
        TestSupport.waitFor(() -> page.headerView.findViewById(R.id.day_goods_layout).isShown(), 5000);
        assertEquals("24小时畅销", TestSupport.text(page.headerView, R.id.hot_title));
        assertEquals(3, ((ListView) page.headerView.findViewById(R.id.day_goods_list)).getAdapter().getCount());
        assertEquals("福利精选", TestSupport.text(page.headerView, R.id.hongbao_title));
        ListView articles = (ListView) page.headerView.findViewById(R.id.article_list);
        // Waits for two laid-out article rows, because the click below uses the first child view.
        TestSupport.waitFor(() -> articles.getChildCount() == 2, 5000);
        assertEquals("夏日清凉好物清单", TestSupport.text(articles.getChildAt(0), R.id.item_article_title));
        assertEquals(1, ((ListView) page.headerView.findViewById(R.id.tuangou_list)).getAdapter().getCount());

        articles.performItemClick(articles.getChildAt(0), 0, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("601", article.getStringExtra("article_id"));

        // a group-buy item opens its goods' page, which shares its goods block
        ListView groupBuys = (ListView) page.headerView.findViewById(R.id.tuangou_list);
        // A null view is enough, since the group-buy list's item click goes by position.
        groupBuys.performItemClick(null, 0, 0);
        Intent goodsPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), goodsPage.getComponent().getClassName());
        assertTrue(goodsPage.getBooleanExtra("goods", false));
        // The detail opened for group-buy row 0 carries that goods' numeric id as a string in
        // "article_id", alongside the "goods" flag.
        assertEquals(page.groupBuyGoods.get(0).id + "", goodsPage.getStringExtra("article_id"));
    }

    @Test
    public void theUserHidesTheWelfareBlock() {
        // The block's adapter being set shows the header has been populated before its close
        // button is used.
        TestSupport.waitFor(() -> ((ListView) page.headerView.findViewById(R.id.article_list)).getAdapter() != null, 5000);
        page.headerView.findViewById(R.id.welfare_close).performClick();
        // Closing asks for confirmation in a popup, and the confirm button lies inside that
        // popup's content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.close_confirm_btn).performClick();
        TestSupport.advance(100);
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, page.headerView.findViewById(R.id.welfare_layout).getVisibility());
        // The default of true makes the assertion fail unless false was actually stored.
        assertFalse(SettingsManager.getBoolean(activity, "welfare_layout_is_open", true));
        // The window is back at full opacity after the popup has gone, within a 0.01 tolerance.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01);
    }
}
