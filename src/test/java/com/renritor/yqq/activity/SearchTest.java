/*
 * Robolectric tests for tag search, started from the main screen's title through an intermediate
 * page into SearchActivity. search() types a keyword and sends Enter, and that key press both runs
 * the search and records the keyword in history. One test checks the request sent to the server
 * and the result list. The other checks that history survives reopening the screen, and that rows
 * can be deleted one by one or cleared together after a confirmation.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.server.Req;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** From the main title: search page, search screen, a keyword and the tags found. */
    SearchActivity openSearch() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // On the main screen, title_back starts CommonFragmentActivity, which holds the search
        // box.
        main.findViewById(R.id.title_back).performClick();
        CommonFragmentActivity common = AccountTestSupport.next(main, CommonFragmentActivity.class);
        common.findViewById(R.id.search_box).performClick();
        // SearchActivity is built from the recorded intent so that any extras the search box sets
        // reach it.
        Intent search = shadowOf(common).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, search).setup().get();
    }

    void search(SearchActivity activity, String keyword) {
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText(keyword);
        // Only a key-down of Enter is sent; that alone triggers the search here.
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsTheTagsOfAKeyword() {
        SearchActivity activity = openSearch();
        search(activity, "秒杀");
        // Waits up to 5000 for the Tag/getAllTag request and checks that the keyword travelled as
        // its "key" parameter.
        Req req = TestSupport.waitForRequest("Tag/getAllTag", 5000);
        assertEquals("秒杀", req.param("key"));
        ListView results = (ListView) activity.findViewById(R.id.search_result_list);
        // Results arrive asynchronously; the list is read only once it has rows.
        TestSupport.waitFor(() -> results.getAdapter().getCount() > 0, 5000);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(((String) results.getAdapter().getItem(0)).startsWith("秒杀"));
    }

    @Test
    public void historyRowsAreDeletedOneByOneOrAllAfterConfirming() {
        SearchActivity activity = openSearch();
        search(activity, "母婴");
        search(activity, "手机");
        // Finishing and reopening makes the new screen read the stored history instead of reusing
        // the old screen's list.
        activity.finish();
        activity = openSearch();
        ListView history = (ListView) activity.findViewById(R.id.search_history_list);
        // Without measure and layout the ListView creates no child views, and getChildAt would
        // return null.
        history.measure(480, 800);
        history.layout(0, 0, 480, 800);
        // newest first, then the clear row
        assertEquals(3, history.getAdapter().getCount());
        assertEquals("手机", ((TextView) history.getChildAt(0).findViewById(R.id.search_label_text)).getText().toString());
        // Child 2 is the clear row, which hides its delete button.
        assertEquals(View.GONE, history.getChildAt(2).findViewById(R.id.delete_button).getVisibility());

        history.getChildAt(0).findViewById(R.id.delete_button).performClick();
        // Deleting "手机" leaves "母婴" plus the clear row, 2 entries.
        assertEquals(2, history.getAdapter().getCount());

        // Position 1 is now the clear row; tapping it shows a confirmation, and its positive
        // button removes every entry, including the clear row, leaving 0.
        history.performItemClick(history.getChildAt(1), 1, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }
}
