/*
 * Drives GoodsListActivity for a channel, a shop and a keyword against the test server. setUp
 * opens the main activity and moves to the subscriptions. open starts a list as a subscription row
 * does, and channel and shop wait for the helpers' asynchronous loads before returning the
 * Parcelable to show. The static helpers work on the BaseGoodsListFragment in fragment_container:
 * rows counts goods without header or footer views, and firstTitle reads the first goods row once
 * laid out. scrollToEnd, pullDown and rowPopup move the list, pull it to refresh and open a row's
 * popup, advancing the clock in 20 ms steps. Tests cover paging and refresh, a failed load,
 * following, display modes, the shop menu, opening details, locked goods and the row actions.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.fragment.BaseGoodsListFragment;
import com.renritor.yqq.server.Data;

import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods lists of a channel, a shop and a keyword. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * Launches every list, and the channel and shop helpers are queried with it.
     */
    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // lists open from the subscriptions, not from the home tab
        main.findViewById(R.id.toolbar_setting).performClick();
        TestSupport.advance(10);
    }

    /** Opens the list of data as the subscription rows do. */
    GoodsListActivity open(Parcelable data) {
        // Starts the list from main; next then returns the GoodsListActivity that was started.
        GoodsListActivity.startActivity(main, data, 1);
        return AccountTestSupport.next(main, GoodsListActivity.class);
    }

    Parcelable channel(long id) {
        ChannelsHelper.get(main).loadChannels();
        // Polls for up to 5 s until the asynchronous load has cached the id, then returns that
        // cached object.
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(id) != null, 5000);
        return ChannelsHelper.get(main).getChannelById(id);
    }

    Parcelable shop(long id) {
        ShopsHelper.get(main).loadShops();
        TestSupport.waitFor(() -> ShopsHelper.get(main).getShopById(id) != null, 5000);
        return ShopsHelper.get(main).getShopById(id);
    }

    static BaseGoodsListFragment list(GoodsListActivity activity) {
        // The list is whatever fragment fills fragment_container, cast to BaseGoodsListFragment.
        return (BaseGoodsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The goods rows the list has (headers left out). */
    static int rows(GoodsListActivity activity) {
        ListView view = list(activity).getDesplayList().getRefreshableView();
        // getCount includes header and footer views, so both are subtracted. For example, 22
        // entries with one header and one footer give 20 goods.
        return view.getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    static String firstTitle(GoodsListActivity activity) {
        final ListView view = list(activity).getDesplayList().getRefreshableView();
        // the rows are laid out on a later pass than the one that filled the adapter
        TestSupport.waitFor(() -> view.getChildAt(view.getHeaderViewsCount() - view.getFirstVisiblePosition()) != null, 5000);
        View row = view.getChildAt(view.getHeaderViewsCount() - view.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.goods_title)).getText().toString();
    }

    /** Swipes the list up to its end. */
    static void scrollToEnd(ListView view) {
        // At most 40 steps of 300 px, stopping once the last adapter position is visible. Each
        // step advances 20 ms so the list lays out and any posted page load can start.
        for (int i = 0; i < 40 && view.getLastVisiblePosition() < view.getCount() - 1; i++) {
            view.scrollListBy(300);
            TestSupport.advance(20);
        }
    }

    /** Swipes the list back to its top and pulls it down. */
    static void pullDown(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // Scrolls back to position 0, then one more 300 px so the top edge is reached before the
        // pull.
        for (int i = 0; i < 40 && view.getFirstVisiblePosition() > 0; i++) {
            view.scrollListBy(-300);
            TestSupport.advance(20);
        }
        view.scrollListBy(-300);
        TestSupport.advance(20);
        // All events share one timestamp. The drag is DOWN at y 100, 18 MOVEs from 120 to 800 in
        // 40 px steps, then UP at 800: 700 px downward.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 800; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        TestSupport.advance(20);
    }

    @Test
    public void aChannelListPagesAndRefreshes() {
        GoodsListActivity activity = open(channel(1));
        assertEquals("精选", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The first page holds 20 goods; one scroll to the end loads 6 more, making 26.
        TestSupport.waitFor(() -> rows(activity) == 20, 5000);
        assertEquals("纯棉T恤 两件装", firstTitle(activity));

        ListView view = list(activity).getListView();
        // Lets pending layout and loading work finish so the scroll measures the full first page.
        TestSupport.settle(500);
        scrollToEnd(view);
        TestSupport.waitFor(() -> rows(activity) == 26, 5000);
        TestSupport.settle(500);
        // scrolls again until the list has laid out its last page and asks past it
        TestSupport.waitFor(() -> {
            scrollToEnd(view);
            return activity.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast());
        }, 5000);

        JSONObject fresh = JSONObject.parseObject("{\"id\":9999,\"name\":\"新到 草编包\",\"price\":25.0,\"tag_id\":1,\"shop\":{\"id\":21,\"name\":\"优品小店\"}}");
        // A goods with tag_id 1 is put at the front of the server table. The pull then yields 27
        // rows with it first, and a toast counts 1 new goods.
        Data.table("goods").add(0, fresh);
        pullDown(list(activity).getDesplayList());
        TestSupport.waitFor(() -> rows(activity) == 27, 5000);
        TestSupport.advance(100);
        assertEquals("新到 草编包", firstTitle(activity));
        assertEquals(activity.getString(R.string.has_more_goods) + "1个新抢购~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListStopsItsSpinnerWhenTheServerCannotBeReached() {
        Parcelable data = channel(1);
        // The channel is fetched first, because channel() itself needs the server to answer.
        TestSupport.serverUnreachable();
        GoodsListActivity activity = open(data);
        ViewGroup empty = (ViewGroup) list(activity).getView().findViewById(R.id.empty_view);
        // The empty view's first child is hidden once the failed request comes back.
        TestSupport.waitFor(() -> empty.getChildAt(0).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void aSignedInUserFollowsTheChannelFromTheTitle() throws Exception {
        AccountTestSupport.signIn();
        // The account is marked unlocked before the list opens; the test then expects follow_btn
        // visible.
        com.renritor.yqq.data.Account.get().setUnlocked(true);
        GoodsListActivity activity = open(channel(1));
        View follow = activity.findViewById(R.id.follow_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The toast shows on the click itself, before the channel_follows row exists.
        assertEquals(activity.getString(R.string.follow_channels_toast), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> Data.find("channel_follows", "channel_id", "1") != null, 5000);
        assertEquals("1001", Data.find("channel_follows", "channel_id", "1").getString("uid"));

        // A second click unfollows: its toast shows and the row disappears.
        follow.performClick();
        assertEquals(activity.getString(R.string.cancel_follow_channels_toast), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> Data.find("channel_follows", "channel_id", "1") == null, 5000);
    }

    @Test
    public void theModeButtonSwitchesAShopListToTheGrid() {
        GoodsListActivity activity = open(shop(21));
        TestSupport.waitFor(() -> rows(activity) > 0, 5000);
        View mode = activity.findViewById(R.id.mode_btn);
        assertEquals(View.VISIBLE, mode.getVisibility());
        // Two clicks are checked against (before + 2) % 3, so each click steps the mode by one
        // modulo 3. From 0 this gives 2, from 1 it gives 0, and from 2 it gives 1. Only mode 2 is
        // expected to show the grid.
        int before = com.renritor.yqq.app.QApplication.getApp().getModel();
        mode.performClick();
        mode.performClick();
        TestSupport.advance(100);
        int now = (before + 2) % 3;
        assertEquals(now, com.renritor.yqq.app.SettingsManager.getInt(activity, "PICTURE_MODE"));
        assertTrue(list(activity).getDesplayList().isShown());
        assertEquals(now == 2, list(activity).getGridView().isShown());
        assertEquals("只卖好用的小东西", ((TextView) activity.findViewById(R.id.shop_intro)).getText().toString());
    }

    @Test
    public void theShopMenuOpensItsOrderAndTrialPages() {
        // getInstance starts the loading. The test opens the shop only after shop 21's
        // notes_center is non-empty, then expects try_to_report_btn visible.
        com.renritor.yqq.data.B2CHelper.getInstance(main);
        TestSupport.waitFor(() -> com.renritor.yqq.data.B2CHelper.getInstance(main).getB2CByUid(21).notes_center.length() > 0, 5000);
        GoodsListActivity activity = open(shop(21));
        activity.findViewById(R.id.more_btn).performClick();
        View menu = activity.popupWindow.getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.try_to_report_btn).getVisibility());
        // best_shops starts a page with shop 21's order URL and type.
        menu.findViewById(R.id.best_shops).performClick();
        android.content.Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.shop.example/order/21.html", order.getStringExtra("url"));
        assertEquals("订单", order.getStringExtra("type"));

        activity.findViewById(R.id.more_btn).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.try_to_report_btn).performClick();
        assertEquals("http://m.shop.example/trial/21.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.findViewById(R.id.more_btn).performClick();
        // Cancel closes the popup and starts nothing.
        activity.popupWindow.getContentView().findViewById(R.id.more_cancle_btn).performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTappedGoodsOpensItsDetail() {
        GoodsListActivity activity = open(channel(1));
        TestSupport.waitFor(() -> rows(activity) == 20, 5000);
        ListView view = list(activity).getListView();
        int first = view.getHeaderViewsCount();
        // View, position and id all point at the first goods after the headers.
        view.performItemClick(view.getChildAt(first - view.getFirstVisiblePosition()), first, first);
        android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity1.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void lockedGoodsUnlockBySharing() {
        // Channel 113 lists two goods. Tapping the first shows a ClockDiag instead of starting a
        // screen.
        GoodsListActivity activity = open(channel(113));
        TestSupport.waitFor(() -> rows(activity) == 2, 5000);
        ListView view = list(activity).getListView();
        int first = view.getHeaderViewsCount();
        view.performItemClick(view.getChildAt(first - view.getFirstVisiblePosition()), first, first);
        assertNull(shadowOf(activity).getNextStartedActivity());
        android.app.Dialog clock = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(clock instanceof com.renritor.yqq.view.ClockDiag && clock.isShowing());

        clock.findViewById(R.id.clock_share_btn).performClick();
        // After sharing, the dialog is closed and is_open_clock is true, so the same tap now opens
        // the detail.
        TestSupport.shareThroughWeixin();
        assertFalse(clock.isShowing());
        assertTrue(com.renritor.yqq.app.SettingsManager.getBoolean(activity, "is_open_clock"));
        view.performItemClick(view.getChildAt(first - view.getFirstVisiblePosition()), first, first);
        assertEquals(GoodsDetailActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aKeywordListHintsOnceAndOffersTheModeButton() throws Exception {
        AccountTestSupport.signIn();
        // A keyword built locally; the title quotes its name, and after 600 ms the monitor_add_new
        // hint toast for it has been shown.
        com.renritor.yqq.data.MonitorKey key = new com.renritor.yqq.data.MonitorKey();
        key.id = 1;
        key.name = "保温杯";
        GoodsListActivity activity = open(key);
        assertEquals("“保温杯”的商品", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        TestSupport.waitFor(() -> rows(activity) == 1, 5000);
        TestSupport.advance(600);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.monitor_add_new, "保温杯")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mode_btn).getVisibility());
    }

    /** Opens the action popup of a goods row. */
    static ViewGroup rowPopup(GoodsListActivity activity, int index) {
        ListView view = list(activity).getListView();
        // Scrolls 200 px at a time, up to 10 times, until the row at index is laid out; the child
        // index uses the same formula as firstTitle.
        for (int i = 0; i < 10 && view.getLastVisiblePosition() < view.getHeaderViewsCount() + index; i++) {
            view.scrollListBy(200);
            TestSupport.advance(20);
        }
        View row = view.getChildAt(view.getHeaderViewsCount() + index - view.getFirstVisiblePosition());
        row.findViewById(R.id.goods_more_btn).performClick();
        // Reads the most recent popup window the application opened and returns its popup_buttons
        // container, whose children the tests pick by index.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ViewGroup) popup.getContentView().findViewById(R.id.popup_buttons);
    }

    @Test
    public void rowActionsCollectDislikeAndShowRelatedGoods() throws Exception {
        AccountTestSupport.signIn();
        GoodsListActivity activity = open(channel(1));
        TestSupport.waitFor(() -> rows(activity) == 20, 5000);

        // Child 2 opens SameGoodsListActivity for the first row's goods, 9001.
        rowPopup(activity, 0).getChildAt(2).performClick();
        android.content.Intent same = shadowOf(activity).getNextStartedActivity();
        assertEquals(SameGoodsListActivity.class.getName(), same.getComponent().getClassName());
        assertEquals(9001, same.getIntExtra("goods_id", 0));

        // Child 1 opens a reason dialog, and the first reason is tapped. The dialog closes, the
        // row leaves the list (19), and a dislike with reason_id "1" is stored, so the next goods
        // becomes first.
        rowPopup(activity, 0).getChildAt(1).performClick();
        android.app.Dialog reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView reasonList = findList(reasons.getWindow().getDecorView());
        reasonList.performItemClick(null, 0, 0);
        assertFalse(reasons.isShowing());
        TestSupport.waitFor(() -> rows(activity) == 19, 5000);
        assertEquals("1", Data.find("dislikes", "goods_id", "9001").getString("reason_id"));
        TestSupport.advance(100);
        assertEquals("保温杯 500ml", firstTitle(activity));

        // After the dislike, row 1 holds goods 9003, and child 0 collects it for user 1001.
        rowPopup(activity, 1).getChildAt(0).performClick();
        TestSupport.waitFor(() -> Data.find("collections", "goods_id", "9003") != null, 5000);
        assertEquals("1001", Data.find("collections", "goods_id", "9003").getString("uid"));
    }

    /**
     * Depth-first search returning the first ListView found, the root itself included, or null.
     * The loop condition skips views that are not ViewGroups.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
