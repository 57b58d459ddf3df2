/*
 * Checks the home screen's tabs of flash and group-buy goods: what a row shows, how a row follows
 * a change_want broadcast, and how a signed-in user joins from a row only once. openHome refreshes
 * the checked tags and builds NewMainActivity into the shared main field. row then searches the
 * pager's pull-to-refresh lists recursively for a goods by name, so every lookup reflects the rows
 * as currently drawn. popupText reads back the hint popup shown after a repeated join.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QiangQiangTabTest {

    /**
     * Set by openHome and read by row and find, so openHome must run first in each test.
     */
    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    void openHome() {
        // Tags are updated before the activity is built, so the first page shown matches the
        // current user, whether a guest or user 1001.
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** The row of the goods named name, as the home pages' lists draw it now. */
    View row(String name) {
        return find(main.findViewById(R.id.pager), name);
    }

    View find(View view, String name) {
        // A pull-to-refresh list is searched by name through RebateTest.row, and a miss there ends
        // in null without searching its children. Any other ViewGroup is walked depth-first, and
        // the first match wins.
        if (view instanceof PullToRefreshListView) {
            View v = com.renritor.yqq.activity.RebateTest.row((ListView) ((PullToRefreshListView) view).getRefreshableView(), name);
            if (v != null) {
                return v;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), name);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the popup hint the main screen shows. */
    static String popupText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The loop condition also stops at once when view is not a ViewGroup, so a plain View
        // gives null. A TextView with empty text is skipped and the search goes on.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = popupText(((ViewGroup) view).getChildAt(i));
            if (text != null && text.length() > 0) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void aTabListsItsGroupBuyGoodsAndFollowsJoinsMadeElsewhere() {
        openHome();
        // the guest's first page is 秒杀 (type 6)
        TestSupport.waitFor(() -> row("秒杀电饭煲") != null, 10000);
        assertNotNull(row("秒杀雨伞"));
        assertEquals("每天10点开抢，先到先得", ((TextView) main.findViewById(R.id.qiang_desc_text)).getText().toString());
        assertEquals("10人想要，5人已参团", TestSupport.text(row("秒杀电饭煲"), R.id.count_text));
        // the detail screen tells of a join
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("change_want").putExtra("goodsId", 101L));
        TestSupport.advance(10);
        assertEquals("11人想要，5人已参团", TestSupport.text(row("秒杀电饭煲"), R.id.count_text));
        assertEquals("已想要", TestSupport.text(row("秒杀电饭煲"), R.id.join_text));
    }

    @Test
    public void aSignedInUserJoinsFromARowOnce() throws Exception {
        AccountTestSupport.signIn();
        openHome();
        // user 1001's page is 母婴 (type 3)
        TestSupport.waitFor(() -> row("母婴奶瓶") != null, 10000);
        row("母婴奶瓶").findViewById(R.id.join_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the join count. The regex keeps only the digits before 人已参团, so a text ending
        // in ，6人已参团 gives 6. A row that is not drawn yet gives null, and the wait goes on.
        TestSupport.waitFor(() -> "6".equals(row("母婴奶瓶") == null ? null : TestSupport.text(row("母婴奶瓶"), R.id.count_text).replaceAll(".*，(\\d+)人已参团", "$1")), 10000);
        assertEquals("已想要", TestSupport.text(row("母婴奶瓶"), R.id.join_text));
        // Exactly one join record for user 1001 is stored on the server side.
        assertEquals(1, Data.findAll("qiang_joins", "uid", "1001").size());
        // A second tap on the joined row is answered with the hint popup read below.
        row("母婴奶瓶").findViewById(R.id.join_layout).performClick();
        TestSupport.advance(10);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("啊哦，你已经加入我想要，不可重复加入哦", popupText(popup.getContentView()));
    }
}
