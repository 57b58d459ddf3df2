/*
 * Robolectric tests for the main screen's home tabs and its order icon. setUp starts the test
 * server, reloads the guest's checked tags, and builds the main activity with its pager. tabs()
 * reads the indicator's tab labels into one space-separated string, and tests poll it until it
 * matches. Signing in swaps the guest's tags for the user's own, which the tabs and pager then
 * follow.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.LoginOrSignActivity;
import com.renritor.yqq.activity.MyQiangQiangOrderActvity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.TagHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Built fresh in setUp for each test.
     */
    NewMainActivity main;
    /**
     * The home pager whose current page the tab clicks and broadcasts move.
     */
    ViewPager pager;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // a cold start: the tag helper (kept between tests) loads the guest's tags again
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        // setup() runs the whole lifecycle so the indicator and pager exist before the fields are
        // read.
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Lets the first tag load begin before tests start polling.
        TestSupport.advance(10);
        pager = (ViewPager) main.findViewById(R.id.pager);
    }

    /**
     * The indicator's first child holds one TextView per tab. The labels are joined with single
     * spaces and trimmed, so two tabs give "秒杀 九块九" and no tabs give "".
     */
    String tabs() {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        String names = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names += ((TextView) tabs.getChildAt(i)).getText() + " ";
        }
        return names.trim();
    }

    @Test
    public void homeTabsFollowTheCheckedTags() throws Exception {
        // a guest's tags: 精选 has no page, 秒杀 and 九块九 are group-buy pages
        TestSupport.waitFor(() -> "秒杀 九块九".equals(tabs()), 10000);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
        // The click on the second tab must move the pager to page 1 after the advance.
        TestSupport.advance(500);
        assertEquals(1, pager.getCurrentItem());
        // A local broadcast with action "tag_selected_changed" and position 0 has to move the
        // pager back to the first page.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("tag_selected_changed").putExtra("position", 0));
        TestSupport.advance(500);
        assertEquals(0, pager.getCurrentItem());

        // The edit entry toggles the reminder view: the first tap shows it and the second hides
        // it.
        main.findViewById(R.id.rl_edit_enter).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.remind_tag_view).getVisibility());
        main.findViewById(R.id.rl_edit_enter).performClick();
        TestSupport.advance(10);
        assertEquals(View.GONE, main.findViewById(R.id.remind_tag_view).getVisibility());
        // left down, it goes up with the home tab
        main.findViewById(R.id.rl_edit_enter).performClick();
        // Switching to the settings tab hides a reminder left open.
        main.findViewById(R.id.toolbar_setting).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.remind_tag_view).getVisibility());

        // the user's own tags after a login (made from the personal centre)
        main.findViewById(R.id.toolbar_home).performClick();
        // Signing in replaces the guest's tags, so the tabs change to the user's own.
        AccountTestSupport.signIn();
        // The user has one tag, so the tabs read "母婴" and the pager has one page.
        TestSupport.waitFor(() -> "母婴".equals(tabs()), 10000);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void orderIconOpensTheLoginThenTheGroupBuyOrders() throws Exception {
        // Waits for at least one page, so the main screen has finished its first load.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() > 0, 10000);
        main.findViewById(R.id.filter_sort).performClick();
        // As a guest, the order icon opens the login screen.
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.toolbar_setting).performClick();
        // Going to settings and back to home brings the home toolbar back before signing in.
        main.findViewById(R.id.toolbar_home).performClick();
        AccountTestSupport.signIn();
        main.findViewById(R.id.filter_sort).performClick();
        // Once signed in, the same icon opens the group-buy orders.
        assertEquals(MyQiangQiangOrderActvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
