/*
 * Tests the native preview of red-paper activity 1. open builds the screen from the intent the
 * static starter produced and waits until both the title and the task text have loaded; close
 * drives the screen through pause, stop and destroy. The tests cover the countdown enabling
 * sharing, taking the task and entering codes, the guest login prompt, contacting the seller,
 * uploading and clearing a screenshot, and rating, reporting and sharing. Each of them runs
 * against the server's tables read through Data.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.fragment.RedPaperActivityShareDialog;
import com.renritor.yqq.server.Data;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedPaperPreviewTest {

    /**
     * Both fields are set by open. The controller is kept so that close can drive the same
     * instance's lifecycle.
     */
    RedPaperPreviewNativeActivity preview;
    ActivityController<RedPaperPreviewNativeActivity> screen;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Opens activity 1 as its card's preview button does (the card holds its id). */
    void open() {
        // The card carries id 1 and ac_ids "1", the same values the card's preview button would
        // pass.
        UnoficialActivityData card = new UnoficialActivityData();
        card.id = 1;
        card.ac_ids = "1";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedPaperPreviewNativeActivity.startActivity(from, card);
        // Building the screen from the intent that startActivity produced gives it exactly the
        // extras the starter put in.
        screen = Robolectric.buildActivity(RedPaperPreviewNativeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        preview = screen.get();
        // The title and the task text fill in separately, so both must be non-empty before a test
        // reads the screen.
        TestSupport.waitFor(() -> TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_title).length() > 0 && TestSupport.text(preview.getWindow().getDecorView(), R.id.task_text).length() > 0, 10000);
    }

    /** Leaving the screen stops its countdown timer. */
    void close() {
        // Every test calls this last, including the ones that never advance the clock.
        screen.pause().stop().destroy();
    }

    @Test
    public void showsTheActivityTaskAndCountdownThenOpensSharing() throws Exception {
        open();
        assertEquals("小红的微店的红包活动 #1", TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_title));
        assertEquals("未领取任务", TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_state));
        assertTrue(TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_countdown).startsWith("距离开抢还剩 "));
        assertTrue(TestSupport.text(preview.getWindow().getDecorView(), R.id.task_text), TestSupport.text(preview.getWindow().getDecorView(), R.id.task_text).startsWith("加入红包群，开抢后截图上传（已参与0人"));
        // it goes online in 3 s: sharing opens then
        assertTrue(TestSupport.text(preview.getWindow().getDecorView(), R.id.share_button), TestSupport.text(preview.getWindow().getDecorView(), R.id.share_button).startsWith("活动上线后才能分享 仅剩"));
        assertFalse(preview.findViewById(R.id.share_button).isEnabled());
        // Advancing 4000 passes the 3 s countdown; the share button's text changes and it becomes
        // enabled.
        TestSupport.advance(4000);
        assertEquals("分享红包活动", TestSupport.text(preview.getWindow().getDecorView(), R.id.share_button));
        assertTrue(preview.findViewById(R.id.share_button).isEnabled());
        close();
    }

    @Test
    public void takesTheTaskAndEntersTheCode() throws Exception {
        // The flow goes through two states. Accepting the task shows "进行中" and sets ws_joins state
        // "1". The code is checked as it is typed, with no button pressed: "XY" is cleared with
        // "抢抢码错误", while "HB" reveals qun number "12345678", shows "已完成" and sets state "2".
        AccountTestSupport.signIn();
        open();
        preview.findViewById(R.id.accept_button).performClick();
        TestSupport.waitFor(() -> "进行中".equals(TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_state)), 10000);
        assertEquals("1", Data.find("ws_joins", "ac_id", "1").getString("state"));
        EditText code = (EditText) preview.findViewById(R.id.code_input);
        code.setText("XY");
        TestSupport.waitFor(() -> code.getText().length() == 0, 10000);
        assertEquals("抢抢码错误", ShadowToast.getTextOfLatestToast());
        code.setText("HB");
        TestSupport.waitFor(() -> "12345678".equals(TestSupport.text(preview.getWindow().getDecorView(), R.id.qun_number_text)), 10000);
        assertEquals("已完成", TestSupport.text(preview.getWindow().getDecorView(), R.id.preview_state));
        assertEquals("2", Data.find("ws_joins", "ac_id", "1").getString("state"));
        close();
    }

    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        open();
        preview.findViewById(R.id.accept_button).performClick();
        // A guest gets a LoginAlertDialog. Its button1 starts LoginOrSignActivity, and no ws_joins
        // row may be written.
        LoginAlertDialog dialog = (LoginAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(LoginOrSignActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Data.table("ws_joins").isEmpty());
        close();
    }

    @Test
    public void contactsTheSeller() throws Exception {
        open();
        // The copy button sends Weijson/copyWxId and then puts "wx_seller_xh" on the clipboard.
        // The two contact buttons each ask for confirmation through a LoginAlertDialog before
        // acting; the QQ one ends in "请先安装QQ".
        preview.findViewById(R.id.copy_wx_button).performClick();
        TestSupport.waitForRequest("Weijson/copyWxId", 10000);
        assertEquals("wx_seller_xh", ((ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.contact_wx_button).performClick();
        ((LoginAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        TestSupport.advance(10);
        assertEquals("正在打开微信", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.contact_qq_button).performClick();
        ((LoginAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        TestSupport.advance(10);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        close();
    }

    @Test
    public void uploadsAndClearsTheScreenshot() throws Exception {
        AccountTestSupport.signIn();
        open();
        preview.findViewById(R.id.upload_prompt).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", pick.getComponent().getClassName());
        // The temp file holds only three bytes, not a decodable image, and the upload still
        // succeeds.
        File shot = File.createTempFile("shot", ".jpg");
        FileOutputStream out = new FileOutputStream(shot);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        // Reuses RebateTest.picked, so the screen receives the same "select_result" answer the
        // rebate screen gets.
        RebateTest.picked(preview, pick, shot);
        TestSupport.waitFor(() -> preview.findViewById(R.id.screenshot_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("截图上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.findViewById(R.id.upload_prompt).getVisibility());
        assertEquals(1, Data.table("ws_screens").size());
        // screenshot_action removes the upload again: the prompt returns and ws_screens is empty
        // once more.
        preview.findViewById(R.id.screenshot_action).performClick();
        TestSupport.waitFor(() -> preview.findViewById(R.id.upload_prompt).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, Data.table("ws_screens").size());
        close();
    }

    @Test
    public void ratesReportsAndShares() throws Exception {
        AccountTestSupport.signIn();
        open();
        preview.findViewById(R.id.comment_button).performClick();
        // Choosing item 1 leaves activity 1's avg_score at "4.0"; a second rating is refused with
        // its own toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.waitFor(() -> ShadowToast.showedToast("评价成功"), 10000);
        assertEquals("4.0", Data.find("ws_activities", "id", "1").getString("avg_score"));
        preview.findViewById(R.id.comment_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.waitFor(() -> ShadowToast.showedToast("您已经评价过该活动，不能重复评价哦！"), 10000);

        preview.findViewById(R.id.report_button).performClick();
        // The report list is tapped by position. Item 0 stores the reason "虚假活动", item 1 is
        // refused as a repeat report, and item 2 opens ReportActivity instead of sending a
        // request.
        GoodsListTest.findList(preview.reportDialog.getWindow().getDecorView()).performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> ShadowToast.showedToast("举报成功"), 10000);
        assertEquals("虚假活动", Data.find("ws_reports", "ac_id", "1").getString("reason"));
        preview.findViewById(R.id.report_button).performClick();
        GoodsListTest.findList(preview.reportDialog.getWindow().getDecorView()).performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> ShadowToast.showedToast("您已经举报过该商户了"), 10000);
        preview.findViewById(R.id.report_button).performClick();
        GoodsListTest.findList(preview.reportDialog.getWindow().getDecorView()).performItemClick(null, 2, 2);
        assertEquals(ReportActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // Sharing is only enabled once the activity is online, so the clock is moved past the
        // countdown first.
        TestSupport.advance(4000);
        preview.findViewById(R.id.share_button).performClick();
        TestSupport.advance(10);
        RedPaperActivityShareDialog share = (RedPaperActivityShareDialog) preview.getSupportFragmentManager()
                .findFragmentByTag(RedPaperActivityShareDialog.TAG);
        assertNotNull(share);
        // Item 3 of the share list opens WebEditShareActivity with platform "weixin" and sends
        // WsApp/shareActivity for ac_id "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(WebEditShareActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("weixin", edit.getStringExtra("platform"));
        assertEquals("1", TestSupport.waitForRequest("WsApp/shareActivity", 10000).param("ac_id"));
        close();
    }
}
