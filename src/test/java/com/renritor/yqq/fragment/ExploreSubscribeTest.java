/*
 * Robolectric tests that reach the explore screen from the subscriptions section, then follow a
 * sub-channel or a shop and unlock the locked channel page by sharing. Every test first starts the
 * test server, then calls explore(page). That helper clicks the channels header in the
 * subscription list, builds the explorer activity from the intent that click started, and swipes
 * the pager to the given page. Each test reads explore.fragments at the same index it passed as
 * the page, and checks a follow by polling the server's Data tables. Both unlock tests clear the
 * account's unlocked flag before opening page 4, so that the lock is showing when they start.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.ExplorerHomeAcitvity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.SubscribeChannlesActivity;
import com.renritor.yqq.activity.UnlockSuceedActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.LockedSubscribeChannelsFragment;
import com.renritor.yqq.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExploreSubscribeTest {

    @Before
    public void setUp() throws Exception {
        // Every test below talks to this server, so it has to run before any screen is built.
        TestSupport.startServer();
    }

    /** The explore screen opened from my subscriptions' channels header, at page 2, then swiped to page. */
    static ExplorerHomeFragment explore(int page) throws Exception {
        // Opens the main screen on the "我的订阅" row and returns the activity; the subscribe section
        // is read from it on the next line.
        NewMainActivity main = SubscribeTestSupport.openRow("我的订阅");
        SubscribeHomeFragment home = (SubscribeHomeFragment) SubscribeTestSupport.section(main, R.id.section_subscribe);
        // The header sits at index 3, so the list has to hold all four items before getView(3,
        // ...) can be asked for.
        TestSupport.waitFor(() -> home.items.size() == 4, 20000);
        ListView list = (ListView) home.listView.getRefreshableView();
        // The row view is built fresh from the adapter and clicked directly, so the row's own
        // click listener runs rather than the list's item-click path.
        list.getAdapter().getView(3, null, list).performClick();
        // Pops the intent the click started; its "index" extra of 2 is the page the explorer opens
        // on, before the swipe below moves it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("index", -1));
        // setup() takes the activity through create, start and resume, so the fragment is already
        // attached when it is looked up.
        ExplorerHomeAcitvity explorer = Robolectric.buildActivity(ExplorerHomeAcitvity.class, intent).setup().get();
        ExplorerHomeFragment fragment = (ExplorerHomeFragment) explorer.getSupportFragmentManager().findFragmentById(R.id.explorer_container);
        ((ViewPager) fragment.getView().findViewById(R.id.explorer_pager)).setCurrentItem(page);
        // Advancing the clock lets the pager settle on the page and lets the page's fragment start
        // loading before callers read it.
        TestSupport.advance(100);
        return fragment;
    }

    /** The top channels; a tap opens a channel's sub-channels, whose icon follows one. */
    @Test
    public void topChannelsAndFollowSubChannel() throws Exception {
        ExplorerHomeFragment explore = explore(2);
        // Index 2 matches the page that explore(2) swiped to.
        TopChannelsFragment top = (TopChannelsFragment) explore.fragments[2];
        // The row at adapter position 1 is asserted next, so the test waits until all three
        // channels from the server have arrived.
        TestSupport.waitFor(() -> top.channels.size() == 3, 20000);
        assertEquals("首页推荐", ((TextView) top.listView.getAdapter().getView(1, null, top.listView).findViewById(R.id.name)).getText().toString());
        // Clicks through the list's item-click path at position 1, the 首页推荐 row, which starts the
        // sub-channel screen.
        top.listView.performItemClick(null, 1, 1);
        // Builds the next activity started from the explorer's activity, checked to be of the
        // given class.
        SubscribeChannlesActivity channels = AccountTestSupport.next(explore.getActivity(), SubscribeChannlesActivity.class);
        SubscribeChannlesFragment subs = (SubscribeChannlesFragment) channels.getSupportFragmentManager().findFragmentById(R.id.content);
        // The channel opened above has exactly two sub-channels on the test server.
        assertEquals(2, subs.mListView.getAdapter().getCount());
        View row = subs.mListView.getAdapter().getView(0, null, subs.mListView);
        assertEquals("数码推荐", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("320人订阅 · 12件商品", ((TextView) row.findViewById(R.id.subscribe_item_subtitle)).getText().toString());

        // Only the icon is clicked, not the row, so this checks that the icon alone sends the
        // follow.
        row.findViewById(R.id.subscribe_item_icon).performClick();
        // The follow is proven on the server side by exactly one channel_follows row with
        // channel_id "661".
        TestSupport.waitFor(() -> Data.findAll("channel_follows", "channel_id", "661").size() == 1, 20000);
        // The local model of the first sub-channel must also flip to followed, not just the server
        // record.
        assertTrue(subs.channels.get(0).isFollowed());
    }

    /** The shops page; the icon follows a shop. */
    @Test
    public void followShop() throws Exception {
        ExplorerHomeFragment explore = explore(3);
        // Index 3 matches the page passed to explore.
        SubscribeShopsFragment shops = (SubscribeShopsFragment) explore.fragments[3];
        // Two shops are expected; row 0 is read once they are there.
        TestSupport.waitFor(() -> shops.shops.size() == 2, 20000);
        View row = shops.listView.getAdapter().getView(0, null, shops.listView);
        assertEquals("优品小店", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.findViewById(R.id.subscribe_item_icon).performClick();
        TestSupport.waitFor(() -> Data.findAll("shop_follows", "uid", "1001").size() == 1, 20000);
        // The stored follow for user "1001" must point at shop "21", the shop behind the first
        // row.
        assertEquals("21", Data.findAll("shop_follows", "uid", "1001").getJSONObject(0).getString("shop_id"));
    }

    /** The locked recommend channels; a WeChat share opens the "unlocked" screen, and the lock falls away. */
    @Test
    public void unlockByShare() throws Exception {
        // the animations (and their handler) that earlier tests left running are forgotten
        for (java.lang.reflect.Field f : com.nineoldandroids.animation.ValueAnimator.class.getDeclaredFields()) {
            // Only fields of type ThreadLocal are cleared; f.get(null) reads them as static
            // fields.
            if (f.getType() == ThreadLocal.class) {
                f.setAccessible(true);
                ((ThreadLocal) f.get(null)).remove();
            }
        }
        // Clearing the flag makes the lock visible whatever state an earlier test left in the
        // account.
        Account.get().setUnlocked(false);
        ExplorerHomeFragment explore = explore(4);
        LockedSubscribeChannelsFragment locked = (LockedSubscribeChannelsFragment) explore.fragments[4];
        View lock = locked.getView().findViewById(R.id.lockContainer);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        // The lock tap shows a dialog; the latest dialog is that one, and its WeChat button starts
        // the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.unlock_weixin).performClick();

        // The share starts its activity through the application, so the intent is read from the
        // application's shadow, not from the fragment's activity.
        Intent wx = shadowOf(QApplication.getApp()).getNextStartedActivity();
        // create() alone is enough here: the entry activity starts the "unlocked" screen as it is
        // created.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).create().get();
        Intent unlocked = shadowOf(entry).getNextStartedActivity();
        // The "unlocked" screen is built from the intent the entry activity started, so the chain
        // share → entry → unlocked runs as in the app.
        UnlockSuceedActivity done = Robolectric.buildActivity(UnlockSuceedActivity.class, unlocked).create().get();
        // The account flag is checked only after the OK tap.
        done.findViewById(R.id.unlock_succeed_ok).performClick();
        assertTrue(Account.get().isUnlocked());
        // the lock turns, lifts, drops and fades (about 2 s)
        for (int i = 0; i < 40; i++) {
            // Forty steps of 100 give 4000 of advanced time, about twice the two-second animation,
            // so the lock has finished fading before it is checked.
            TestSupport.advance(100);
        }
        // GONE rather than INVISIBLE: the lock container is removed from layout once the animation
        // ends.
        assertEquals(View.GONE, lock.getVisibility());
    }

    /** A QQ share also opens the "unlocked" screen (its result comes with the application context). */
    @Test
    public void unlockByQQShare() throws Exception {
        // As in the WeChat test, the flag is cleared so the lock is shown.
        Account.get().setUnlocked(false);
        LockedSubscribeChannelsFragment locked = (LockedSubscribeChannelsFragment) explore(4).fragments[4];
        locked.getView().findViewById(R.id.lockContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unlock_qq).performClick();
        // Gives the QQ share's result time to arrive before the started activity is read.
        TestSupport.advance(100);
        // Read from the application's shadow because this result comes with the application
        // context.
        Intent unlocked = shadowOf(QApplication.getApp()).getNextStartedActivity();
        assertEquals(UnlockSuceedActivity.class.getName(), unlocked.getComponent().getClassName());
    }
}
