/*
 * Robolectric tests of the pull-down channel editor on the main screen. setUp signs in as 1001,
 * builds the main screen, waits until 4 checked and 6 total tags are loaded, and opens the tag
 * view. Child 1 of the view is the grid of my tags and child 3 is the grid of the other tags.
 * saved() lists the tag ids that the server stores for 1001 in their stored order, so each test
 * can compare what the screen shows with what was saved.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.MyChannelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing my channels in the main screen's pull-down tag view; dragging and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest {

    /**
     * The channel view found in setUp; the tests reach its grids by child index.
     */
    MyChannelView tags;

    /** Signed in as 1001 (精选 and 母婴 fixed, 数码 and 美食 his own), the home tab's edit entry pulls down the tag view. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Refreshes the checked tags, then waits until both lists have loaded; 6 tags in all and 4
        // checked leaves 2 others.
        TagHelper.get(main).updateCheckedTags();
        TestSupport.waitFor(() -> TagHelper.get(main).getCheckedTags(main).size() == 4
                && TagHelper.get(main).getAllTags().size() == 6, 5000);
        tags = (MyChannelView) main.findViewById(R.id.my_channel_view);
        main.findViewById(R.id.rl_edit_enter).performClick();
        TestSupport.advance(100);
    }

    /**
     * Each id is followed by one space, so 1001's starting tags read "9 1 12 15 ".
     */
    static String saved() {
        StringBuilder saved = new StringBuilder();
        for (Object row : Data.findAll("user_tags", "uid", "1001")) {
            saved.append(((JSONObject) row).getString("tag_id")).append(' ');
        }
        return saved.toString();
    }

    @Test
    public void aTappedOtherTagJoinsMyChannelsAndIsSaved() throws Exception {
        // The other tags' grid lists 秒杀 first.
        GridView others = (GridView) tags.getChildAt(3);
        assertEquals("秒杀", ((Tag) others.getAdapter().getItem(0)).tag_name);
        others.performItemClick(others.getChildAt(0), 0, 0);
        TestSupport.advance(100);
        GridView mine = (GridView) tags.getChildAt(1);
        // The tapped tag is added after the four existing ones, at position 4.
        assertEquals("秒杀", ((Tag) mine.getAdapter().getItem(4)).tag_name);
        TestSupport.waitFor(() -> TagHelper.get(tags.getContext()).getCheckedTags(tags.getContext()).size() == 5, 5000);
        // The new tag's id, 3, is saved at the end of the list.
        assertEquals("9 1 12 15 3 ", saved());
    }

    /** 美食 dragged onto 数码's place takes it; 数码's delete icon then moves it to the others. Each order is saved. */
    @Test
    public void dragAndDeleteMyTags() throws Exception {
        GridView mine = (GridView) tags.getChildAt(1);
        // Position 3 of my grid holds 美食 (id 15) and position 2 holds 数码 (id 12), the order saved
        // as "9 1 12 15 ".
        View from = mine.getChildAt(3).findViewById(R.id.text_item);
        int[] a = new int[2];
        int[] b = new int[2];
        // Screen positions of the dragged item and its target; the offset of 10 keeps each touch
        // inside the views.
        from.getLocationOnScreen(a);
        mine.getChildAt(2).getLocationOnScreen(b);
        long down = SystemClock.uptimeMillis();
        from.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0] + 10, a[1] + 10, 0));
        // sideways along the row
        from.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, b[0] + 10, a[1] + 10, 0));
        // Lifting the finger over 数码's place ends the drag there.
        from.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, b[0] + 10, a[1] + 10, 0));
        TestSupport.advance(100);
        assertEquals("美食", ((Tag) mine.getAdapter().getItem(2)).tag_name);
        assertEquals("数码", ((Tag) mine.getAdapter().getItem(3)).tag_name);
        // The swap is saved as "9 1 15 12 ".
        TestSupport.waitFor(() -> "9 1 15 12 ".equals(saved()), 5000);

        View delete = mine.getChildAt(3).findViewById(R.id.icon_item);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Only tags the user chose show a delete icon; the fixed tag at position 1 has it hidden.
        assertEquals(View.GONE, mine.getChildAt(1).findViewById(R.id.icon_item).getVisibility());
        delete.performClick();
        TestSupport.advance(100);
        GridView others = (GridView) tags.getChildAt(3);
        // The deleted 数码 moves to the other tags at position 2, and the saved list drops id 12.
        assertEquals("数码", ((Tag) others.getAdapter().getItem(2)).tag_name);
        TestSupport.waitFor(() -> "9 1 15 ".equals(saved()), 5000);
    }
}
