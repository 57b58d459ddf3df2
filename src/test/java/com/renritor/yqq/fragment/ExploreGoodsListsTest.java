/*
 * Tests the explore screen's sort, best-seller and recommend tabs against the stubbed server.
 * setUp refreshes the checked tags before the main screen is built, then waits until tag 1 is
 * known, since the pages are keyed by tag. `openExplore` and `page` are shared with the other
 * explore tests. `goOffline` makes requests fail and the connection look absent, for the retry
 * case.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ExplorerHomeAcitvity;
import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.view.ClockDiag;
import com.renritor.yqq.view.ShareSucceedDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The explore screen's tabs 分类 (5), 爆款 (6) and 推荐 (7). */
@RunWith(RobolectricTestRunner.class)
public class ExploreGoodsListsTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The tags are refreshed before the main screen is built, and tag 1 is waited for after,
        // so pages built from tags have them.
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.waitFor(() -> TagHelper.get(main).getTagById(1) != null, 10000);
    }

    /** The subscriptions home's explore button: ExplorerHomeAcitvity.startActivity(activity, index). */
    static ExplorerHomeAcitvity openExplore(NewMainActivity main, int index) {
        ExplorerHomeAcitvity.startActivity(main, index);
        ExplorerHomeAcitvity explore = AccountTestSupport.next(main, ExplorerHomeAcitvity.class);
        // The advance lets the explore screen add its pages before a test looks them up.
        TestSupport.advance(100);
        return explore;
    }

    /**
     * The container fragment keeps its pages in an array indexed by tab number, so `index` must
     * match the tab opened.
     */
    static Object page(ExplorerHomeAcitvity explore, int index) {
        return ((ExplorerHomeFragment) explore.getSupportFragmentManager().findFragmentById(R.id.explorer_container)).fragments[index];
    }

    @Test
    public void sortGridOpensTheLockedGoodsWhichASharingUnlocks() {
        ExplorerHomeAcitvity explore = openExplore(main, 5);
        SimpleSortFragment sort = (SimpleSortFragment) page(explore, 5);
        final GridView grid = (GridView) sort.getView().findViewById(R.id.sort_grid);
        // The sort grid shows three sorts; index 2 is the one whose goods are locked.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3, 10000);
        assertEquals("五元试用", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.sort_name)).getText().toString());
        grid.performItemClick(null, 2, 0);
        FilterGoodsListActivity filter = AccountTestSupport.next(explore, FilterGoodsListActivity.class);
        final SimpleFilterGoodsListFragment list = FilterGoodsListTest.list(filter);
        TestSupport.waitFor(() -> list.mGoods.size() == 2, 10000);
        int headers = list.getListView().getHeaderViewsCount();

        // locked: the goods open a share dialog; the share unlocks them
        list.getListView().performItemClick(null, headers, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClockDiag && dialog.isShowing());
        dialog.findViewById(R.id.clock_share_btn).performClick();
        TestSupport.shareThroughWeixin();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSucceedDialog);
        // A successful share stores the unlocked flag, after which the same tap opens the detail.
        assertTrue(SettingsManager.getBoolean(filter, "is_open_clock"));
        // The success dialog is dismissed so the next tap reaches the list.
        ShadowDialog.getLatestDialog().dismiss();
        list.getListView().performItemClick(null, headers, 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void explosionTabListsTheTagsBestSellersUnderItsHeader() {
        ExplorerHomeAcitvity explore = openExplore(main, 6);
        final SimpleExplosionGoodsListFragment explosion = (SimpleExplosionGoodsListFragment) page(explore, 6);
        TestSupport.waitFor(() -> explosion.mGoods.size() == 20, 10000);
        TextView name = (TextView) explosion.getView().findViewById(R.id.tag_name_text);
        assertEquals("精选", name.getText().toString());
        // A second page of six goods brings the list from 20 to 26, and row 25 is its last goods.
        explosion.loadMore();
        TestSupport.waitFor(() -> explosion.mGoods.size() == 26, 10000);
        explosion.getListView().performItemClick(null, explosion.getListView().getHeaderViewsCount() + 25, 0);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device is offline and no request gets through (the next test's startServer points the proxy back). */
    static void goOffline() {
        // A null active network makes the connection look absent.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Requests are sent through a proxy on port 1, so none reach the server.
        System.setProperty("http.proxyPort", "1");
    }

    @Test
    public void explosionTabStopsItsSpinnerWhenTheServerFailsAndOffersARetryOffline() {
        TestSupport.serverUnreachable();
        final SimpleExplosionGoodsListFragment failed = (SimpleExplosionGoodsListFragment) page(openExplore(main, 6), 6);
        // With the server unreachable, the first child of the empty view is hidden even though the
        // load failed, which stops the spinner.
        TestSupport.waitFor(() -> failed.mEmptyView.getChildAt(0).getVisibility() == View.GONE, 5000);
        goOffline();
        final SimpleExplosionGoodsListFragment explosion = (SimpleExplosionGoodsListFragment) page(openExplore(main, 6), 6);
        TestSupport.waitFor(() -> explosion.mEmptyView.getChildAt(0).getVisibility() == View.GONE, 5000);
        // Offline, the empty view also shows its fourth child.
        assertEquals(View.VISIBLE, explosion.mEmptyView.getChildAt(3).getVisibility());
    }

    @Test
    public void explosionTabListsItsTagBeforeTheTagsAreKnown() {
        // The helper's own list is emptied in place, so a copy is kept to put back.
        List tags = TagHelper.get(main).getAllTags();
        List known = new ArrayList(tags);
        tags.clear();
        try {
            final SimpleExplosionGoodsListFragment explosion = (SimpleExplosionGoodsListFragment) page(openExplore(main, 6), 6);
            // tag 1's twenty goods
            TestSupport.waitFor(() -> explosion.mGoods.size() == 20, 10000);
        } finally {
            // the helper outlives the test
            tags.addAll(known);
        }
    }

    /** The system re-creates the explore screen: the 推荐 tab's pages keep their tags. */
    @Test
    public void aRecreatedRecommendTabKeepsItsPagesTags() {
        // Built straight from an intent with index 7, not through `openExplore`, so that the
        // controller can recreate it.
        ActivityController<ExplorerHomeAcitvity> controller = Robolectric.buildActivity(ExplorerHomeAcitvity.class,
                new Intent(main, ExplorerHomeAcitvity.class).putExtra("index", 7)).setup();
        TestSupport.advance(100);
        FilterRecommendFragment recommend = (FilterRecommendFragment) page(controller.get(), 7);
        TestSupport.waitFor(() -> ((SimpleFilterGoodsListFragment) recommend.fragments.get(0)).mGoods.size() == 20, 10000);
        // Recreation rebuilds the activity from saved state, and the fragment manager restores the
        // pages.
        controller.recreate();
        TestSupport.advance(100);
        // FragmentPagerAdapter tags a page as "android:switcher:" plus the pager id plus the
        // position, so this finds the restored first page.
        SimpleFilterGoodsListFragment first = (SimpleFilterGoodsListFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.filter_recommend_pager + ":0");
        // After the restore, the first page still holds tag 1 and page type 1.
        assertEquals(1, first.getConfigData().getTag_id());
        assertEquals(1, first.pageType);
    }

    @Test
    public void recommendTabPagesTheCheckedTagsGoods() {
        ExplorerHomeAcitvity explore = openExplore(main, 7);
        FilterRecommendFragment recommend = (FilterRecommendFragment) page(explore, 7);
        // One pager page per checked tag, three here.
        TestSupport.waitFor(() -> recommend.titles.size() == 3, 10000);
        ViewPager pager = (ViewPager) recommend.getView().findViewById(R.id.filter_recommend_pager);
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        final SimpleFilterGoodsListFragment first = (SimpleFilterGoodsListFragment) recommend.fragments.get(0);
        TestSupport.waitFor(() -> first.mGoods.size() == 20, 10000);
        // Selecting page 2 makes the third page load its goods, two of them.
        pager.setCurrentItem(2);
        final SimpleFilterGoodsListFragment third = (SimpleFilterGoodsListFragment) recommend.fragments.get(2);
        TestSupport.waitFor(() -> third.mGoods.size() == 2, 10000);
    }
}
