/*
 * Tests the article feed shown on the main screen's explore toolbar tab, with a stubbed server
 * started before each test. setUp leaves the fragment with 20 loaded articles and its banner
 * pictures. One test scrolls the feed to load a second page and taps a row. The other lets the
 * banner advance and taps its page. `swipeUp` is also used by ExploreAnnounceTest to scroll other
 * lists.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explore tab: the article feed and its banner. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFeedTest {

    /**
     * Rebuilt by setUp for each test; the tab's fragment lives inside it.
     */
    NewMainActivity main;
    SimpleArticleGoodsListFragment feed;

    @Before
    public void setUp() {
        // The server starts before the activity is built, so the first requests reach it.
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The feed fragment exists only once its tab has been clicked and the clock advanced,
        // hence the click and the advance before the lookup.
        main.findViewById(R.id.toolbar_explore).performClick();
        TestSupport.advance(10);
        // The fragment manager tags each tab's fragment as "tab" plus the tab view's id.
        feed = (SimpleArticleGoodsListFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.toolbar_explore);
        // Both the first page of articles and the banner pictures must have arrived before a test
        // inspects the list or the indicator dots.
        TestSupport.waitFor(() -> feed.mArticles.size() == 20 && feed.loopPictures != null, 5000);
    }

    /**
     * Row numbers here count articles only. Adding the header count skips the banner and any other
     * headers, so row 0 is the first article. A null convertView makes the adapter inflate a fresh
     * row, so this works whether or not the row is on screen.
     */
    String title(ListView list, int row) {
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(R.id.item_article_title)).getText().toString();
    }

    /**
     * All events share one down time. The move events run 10 to 180 ms after it, and the up comes
     * at 200 ms.
     */
    public static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Eighteen moves of 10 px each take the finger from y=200 to y=20, where the up event
        // lands, for one 180 px upward drag.
        for (int y = 10; y <= 180; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 200 - y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    @Test
    public void feedLoadsMoreAsItScrollsAndATapOpensTheArticle() {
        ListView list = feed.getListView();
        assertEquals("夏日防晒好物清单", title(list, 0));
        // Swipes until the second page has arrived, for at most 20 tries. The 300 ms advance gives
        // the scroll and the load request time to run between swipes.
        for (int i = 0; i < 20 && feed.mArticles.size() < 25; i++) {
            swipeUp(list);
            TestSupport.advance(300);
        }
        TestSupport.waitFor(() -> feed.mArticles.size() == 25, 5000);
        // The load triggered by scrolling must ask for page 2, not reload page 1.
        assertEquals("2", TestSupport.waitForRequest("Fx/getArticleList", 5000).param("page"));
        // Row 24 is the 25th article, so it comes from the second page.
        assertEquals("运动手环对比", title(list, 24));

        int first = list.getHeaderViewsCount();
        // The position includes the headers, so first + 1 is the second article, whose id is 102.
        list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("article_id"));
        assertTrue(intent.getStringExtra("url").contains("article_id=102"));
    }

    @Test
    public void bannerAdvancesEveryThreeSecondsAndATapOpensItsArticle() {
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.loop_indicator_layout);
        // One indicator dot per banner picture; the enabled dot marks the current page.
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        // Slightly more than one three-second period, so exactly one advance has happened.
        TestSupport.advance(3100);
        assertEquals(1, feed.loopPager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        View page = null;
        // Picks the laid-out pager child that starts one pager width from the left, which is the
        // page at index 1, now current. This relies on the adapter using each page view as its own
        // object.
        for (int i = 0; i < feed.loopPager.getChildCount(); i++) {
            View child = feed.loopPager.getChildAt(i);
            if (feed.loopPager.getAdapter().isViewFromObject(child, child) && child.getLeft() == feed.loopPager.getWidth()) {
                page = child;
            }
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag, so the
        // page's click handler runs.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("102", intent.getStringExtra("article_id"));
        // Tapping the banner also records a read of banner picture 2 on the server, raising its
        // count from 0 to 1.
        TestSupport.waitFor(() -> Data.find("loop_pictures", "id", "2").getIntValue("read_num") == 1, 5000);
    }
}
