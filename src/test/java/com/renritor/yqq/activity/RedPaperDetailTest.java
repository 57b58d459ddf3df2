/*
 * Tests the red-paper detail screen for activity "1", opened from a bare Activity. The open helper
 * waits until the title has loaded. The tests cover the countdown reaching online and the share
 * reply, deleting after confirmation (including two refusals first), a guest being turned away,
 * and the review screen's share and help menus. setUp builds a fresh from activity for each test,
 * and open fills detail, which the test methods then read.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.RedPaperConfig;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedPaperDetailTest {

    /**
     * Set anew in setUp for every test; it is the activity the detail screen is started from.
     */
    Activity from;
    RedPaperDetailActivity detail;

    @Before
    public void setUp() {
        TestSupport.startServer();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens activity 1's detail as its card's detail button does. */
    void open() {
        // The third argument is null and the config is built from an empty JSON object, so the
        // screen runs with no extra settings.
        RedPaperDetailActivity.startActivity(from, "1", null, new RedPaperConfig("{}"));
        detail = AccountTestSupport.next(from, RedPaperDetailActivity.class);
        // A non-empty title is the sign that the activity's data has arrived from the server.
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.detail_title)).getText().length() > 0, 10000);
    }

    @Test
    public void countsDownToOnlineAndSharesToWeixin() throws Exception {
        open();
        assertEquals("小红的微店的红包活动 #1", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.countdown_button)).getText().toString().startsWith("倒计时："));
        // Advancing 4000 moves the clock past the countdown, after which the countdown layout is
        // hidden and finished_text is shown.
        TestSupport.advance(4000);
        assertEquals(View.GONE, detail.findViewById(R.id.countdown_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.finished_text).getVisibility());

        // WeChat (the stand-in) answers through WXEntryActivity
        detail.findViewById(R.id.share_button).performClick();
        // The intent the share click started is fed to WXEntryActivity, which is what produces the
        // "分享成功" toast.
        Intent wx = shadowOf(detail).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        TestSupport.advance(10);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        detail.finish();
    }

    @Test
    public void deletesTheActivityAfterConfirming() throws Exception {
        AccountTestSupport.signIn();
        open();
        detail.findViewById(R.id.delete_button).performClick();
        // The button stays disabled while the confirm dialog is up. Both the negative button and
        // cancel must enable it again, or the user could not retry.
        assertFalse(detail.findViewById(R.id.delete_button).isEnabled());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.advance(10);
        assertTrue(detail.findViewById(R.id.delete_button).isEnabled());
        detail.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();   // back closes it too
        TestSupport.advance(10);
        assertTrue(detail.findViewById(R.id.delete_button).isEnabled());
        detail.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        // Only the positive answer deletes: the screen finishes, "删除成功" is shown, and row "1" is
        // gone from ws_activities.
        TestSupport.waitFor(() -> detail.isFinishing(), 10000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Data.find("ws_activities", "id", "1"));
    }

    @Test
    public void aGuestCannotDelete() throws Exception {
        open();
        detail.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        TestSupport.waitFor(() -> detail.findViewById(R.id.delete_button).isEnabled(), 10000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        detail.finish();
    }

    @Test
    public void reviewsThePageAndSharesItOnceOnline() throws Exception {
        open();
        detail.findViewById(R.id.review_button).performClick();
        RedPaperReviewActivity review = AccountTestSupport.next(detail, RedPaperReviewActivity.class);
        TextView share = (TextView) review.findViewById(R.id.share_button);
        // Until the activity is online, the review screen's share button shows a countdown and is
        // disabled; after 4000 it reads "分享红包活动".
        TestSupport.waitFor(() -> share.getText().toString().startsWith("活动上线后才能分享 仅剩"), 10000);
        assertFalse(share.isEnabled());
        TestSupport.advance(4000);
        assertEquals("分享红包活动", share.getText().toString());
        share.performClick();
        TestSupport.advance(10);
        // Item 2 of the share list opens WebEditShareActivity with platform "qq" and also sends
        // WsApp/shareActivity for ac_id "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent edit = shadowOf(review).getNextStartedActivity();
        assertEquals(WebEditShareActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("qq", edit.getStringExtra("platform"));
        assertEquals("1", TestSupport.waitForRequest("WsApp/shareActivity", 10000).param("ac_id"));

        // the help: cancelled, then the 抢抢码 guide
        review.findViewById(R.id.review_help).performClick();
        // The help dialog is dismissed once with its negative button before it is reopened; item 1
        // then starts the guide with its title and a confirmCodeGuide URL.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.advance(10);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        review.findViewById(R.id.review_help).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.advance(10);
        Intent guide = shadowOf(review).getNextStartedActivity();
        assertEquals("如何获得抢抢码？", guide.getStringExtra("title"));
        assertTrue(guide.getStringExtra("url"), guide.getStringExtra("url").contains("Weixin/confirmCodeGuide/user_id/"));
        review.finish();
        detail.finish();
    }
}
