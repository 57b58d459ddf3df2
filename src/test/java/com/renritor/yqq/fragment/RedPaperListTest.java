/*
 * Tests the red-packet tab of the main screen: it appears once the config allows it, its pages
 * list going-on and ended activities, pulling down reloads, and taking part in or deleting an
 * activity shows up in the list. setUp clears the static RedPaperHelper instance through
 * reflection before building NewMainActivity, so each test starts without a loaded config. Rows
 * are found by text: texts joins the visible TextViews under a view, and find picks the deepest
 * child that holds both a detail button and the searched text. As a result, assertions read one
 * card rather than the whole pager.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.CollectGoodsListTest;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.RedPaperDetailActivity;
import com.renritor.yqq.activity.RedPaperPreviewNativeActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A tall screen lets the pager lay out enough cards for all the searched rows to exist as views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RedPaperListTest {

    NewMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // a cold start: no red-packet config yet
        java.lang.reflect.Field helper = com.renritor.yqq.data.RedPaperHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** Every text shown under view (visible views only). */
    static String texts(View view) {
        // Hidden or gone views add nothing, so texts matches only what is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // The | marks the end of each text, so contains("100元|") cannot match 100元 followed by
            // more text.
            return ((TextView) view).getText() + "|";
        }
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }

    /** The row of the current page whose title has text. */
    static View row(NewMainActivity main, String text) {
        return find(main.findViewById(R.id.red_paper_pager), text);
    }

    static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // A child counts as a card when it holds a detail_button and its visible text
                // contains text. The search descends into it and returns the deepest such view, or
                // the child itself when no deeper one matches. Only the first matching child at
                // each level is tried.
                if (child.findViewById(R.id.detail_button) != null && texts(child).contains(text)) {
                    View deeper = find(child, text);
                    return deeper != null ? deeper : child;
                }
            }
        }
        return null;
    }

    @Test
    public void configShowsTheTabWhichListsTheActivities() throws Exception {
        // the config (RedPaper/getConfig) turns the tab on
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.VISIBLE, 10000);
        // The tab's visibility is also stored as a setting under is_show_red_paper_tab.
        assertTrue(SettingsManager.getBoolean(main, "is_show_red_paper_tab", false));
        main.findViewById(R.id.toolbar_red_paper).performClick();
        TestSupport.waitFor(() -> row(main, "小红的微店的红包活动 #1") != null && row(main, "阿强数码的红包活动 #2") != null, 10000);
        View first = row(main, "小红的微店的红包活动 #1");
        assertTrue(texts(first), texts(first).contains("100元|"));
        assertTrue(texts(first).contains("分20份|"));
        String countdown = ((TextView) first.findViewById(R.id.countdown_text)).getText().toString();
        assertTrue(countdown, countdown.startsWith("距离开抢还剩 "));
        // the countdown is live
        Thread.sleep(1100);
        TestSupport.advance(1000);
        assertTrue(!countdown.equals(((TextView) row(main, "#1").findViewById(R.id.countdown_text)).getText().toString()));

        // the ended ones, with their score
        ((ViewPager) main.findViewById(R.id.red_paper_pager)).setCurrentItem(1);
        TestSupport.waitFor(() -> row(main, "果园直送的红包活动 #3") != null, 10000);
        String ended = texts(row(main, "#3"));
        assertTrue(ended, ended.contains("结束于 "));
        assertEquals(View.VISIBLE, row(main, "#3").findViewById(R.id.score_bar).getVisibility());

        // a card opens the activity and its detail
        ((ViewPager) main.findViewById(R.id.red_paper_pager)).setCurrentItem(0);
        // Back on page 0, the scheduler is advanced before the card's buttons are tapped.
        TestSupport.advance(500);
        row(main, "#1").findViewById(R.id.preview_button).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(RedPaperPreviewNativeActivity.class.getName(), preview.getComponent().getClassName());
        row(main, "#1").findViewById(R.id.detail_button).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RedPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the activity id as the string 1, matching #1 in the title.
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void pullingDownLoadsTheListAgain() throws Exception {
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.VISIBLE, 10000);
        main.findViewById(R.id.toolbar_red_paper).performClick();
        TestSupport.waitFor(() -> row(main, "#1") != null, 10000);
        // the list has paged to its end (the next page came back empty)
        TestSupport.waitFor(() -> main.findViewById(R.id.red_paper_pager).findViewById(R.id.footer_layout).getVisibility() == View.GONE, 10000);
        // a new activity comes online; the user pulls the list down
        com.alibaba.fastjson.JSONObject a = (com.alibaba.fastjson.JSONObject) Data.find("ws_activities", "id", "2").clone();
        a.put("id", "9");
        a.put("ws_nick_name", "新店");
        Data.add("ws_activities", a);
        CollectGoodsListTest.pullDown(main.findViewById(R.id.red_paper_pager).findViewById(R.id.red_paper_list));
        TestSupport.waitFor(() -> row(main, "新店的红包活动 #9") != null, 10000);
    }

    /** The tab with its going-on list (signed in, so the rows show my part). */
    void openTab() throws Exception {
        // Signing in happens before the tab is opened, so the rows load with the user's own part
        // in each activity.
        AccountTestSupport.signIn();
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.VISIBLE, 10000);
        main.findViewById(R.id.toolbar_red_paper).performClick();
        TestSupport.waitFor(() -> row(main, "#1") != null, 10000);
    }

    @Test
    public void takingPartShowsInTheListOnItsGoingOnPage() throws Exception {
        openTab();
        row(main, "#1").findViewById(R.id.preview_button).performClick();
        // The preview screen is built from the intent the card started and kept as a controller,
        // so it can be torn down at the end.
        ActivityController<RedPaperPreviewNativeActivity> screen = Robolectric.buildActivity(RedPaperPreviewNativeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RedPaperPreviewNativeActivity preview = screen.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.red_paper_pager);
        // The list is moved to page 1 first. The wait below then proves that accepting switches it
        // back to page 0 and marks #1 as 进行中.
        pager.setCurrentItem(1);
        TestSupport.waitFor(() -> preview.findViewById(R.id.accept_button).getVisibility() == View.VISIBLE, 10000);
        preview.findViewById(R.id.accept_button).performClick();
        TestSupport.waitFor(() -> pager.getCurrentItem() == 0 && texts(row(main, "#1")).contains("进行中|"), 10000);
        ((EditText) preview.findViewById(R.id.code_input)).setText("HB");
        TestSupport.waitFor(() -> texts(row(main, "#1")).contains("已完成|"), 10000);
        // The preview activity is paused, stopped and destroyed so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aDeletedActivityLeavesTheList() throws Exception {
        openTab();
        row(main, "#1").findViewById(R.id.detail_button).performClick();
        RedPaperDetailActivity detail = AccountTestSupport.next(main, RedPaperDetailActivity.class);
        detail.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog finishes the detail screen and drops #1 from the list,
        // while #2 stays.
        TestSupport.waitFor(() -> detail.isFinishing() && row(main, "#1") == null, 10000);
        assertTrue(row(main, "#2") != null);
    }
}
