/*
 * Drives the discussion board opened from the personal centre. It covers a thread with its
 * replies, unlocking replies with a code word, replies to a comment and to the thread, a locked
 * thread, sharing, and a reply with a picture from the album. openThread is the shared entry: it
 * waits until the board lists at least three threads, taps the one asked for, and waits until the
 * thread has loaded and its loading shade is gone. Replies are checked both on screen and in the
 * server's bbs_replies table.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.fragment.SubscribeTestSupport;
import com.renritor.yqq.server.Data;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The discussion board, a thread, the code word, replies and sharing. */
@RunWith(RobolectricTestRunner.class)
public class DiscussTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Main screen → personal centre → "讨论区" → the board; returns the thread screen of the row at index. */
    static DiscussDetailActivity openThread(int index) {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        SubscribeTestSupport.tapRow(main, "讨论区");
        CommonFragmentActivity board = AccountTestSupport.next(main, CommonFragmentActivity.class);
        ListView list = ((PullToRefreshListView) board.findViewById(R.id.discuss_list)).getRefreshableView();
        // Header views are added to the count, so "at least three" means three thread rows. The
        // wait allows 15 s of real time.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3 + list.getHeaderViewsCount(), 15000);
        // For example, with one header, index 1 is adapter position 2. The tap goes to the row
        // view's own click listener, not to the list's item listener.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        row.performClick();
        DiscussDetailActivity detail = AccountTestSupport.next(board, DiscussDetailActivity.class);
        // Both waits must pass before the views are read: the thread data is set, and the loading
        // shade is hidden.
        TestSupport.waitFor(() -> detail.discussInfo != null, 15000);
        TestSupport.waitFor(() -> detail.shadow.getVisibility() == View.GONE, 15000);
        return detail;
    }

    @Test
    public void theBoardListsThreadsAndOpensOneWithItsReplies() {
        DiscussDetailActivity detail = openThread(1);
        assertTrue(detail.tvTopContent.getText().toString().endsWith("这个电饭煲值得抢吗？"));
        assertEquals("小红", detail.tvDisCreateName.getText().toString());
        assertEquals(View.VISIBLE, detail.llJoinGroup.getVisibility());
        // Comment rows are direct children of lvComments, so its child count is the number of
        // replies shown.
        assertEquals(2, detail.lvComments.getChildCount());
        View second = detail.lvComments.getChildAt(1);
        assertEquals("板凳", ((TextView) second.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("看着不错", ((TextView) second.findViewById(R.id.tvCopyContent)).getText().toString());
    }

    @Test
    public void theCodeWordUnlocksAndAReplyIsStored() throws Exception {
        AccountTestSupport.signIn();
        DiscussDetailActivity detail = openThread(1);
        detail.disSend.performClick();
        LoginAlertDialog dialog = (LoginAlertDialog) ShadowDialog.getLatestDialog();
        // findEdit finds the dialog's input without knowing its id. A wrong word gives the "暗号不正确"
        // toast and leaves the dialog open, so the right word can be entered next.
        findEdit(dialog.getWindow().getDecorView()).setText("不对");
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("暗号不正确", ShadowToast.getTextOfLatestToast());
        findEdit(dialog.getWindow().getDecorView()).setText("好东西批发价");
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("恭喜你，成功开启评论功能！", ShadowToast.getTextOfLatestToast());

        // a reply to the second comment
        detail.lvComments.getChildAt(1).findViewById(R.id.llDisComment).performClick();
        assertEquals("@小刚：", detail.etInput.getText().toString());
        // An appended emoji is refused: a toast appears and the input falls back to its prefix.
        detail.etInput.append("\u263A");
        assertEquals("评论文字暂时不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("@小刚：", detail.etInput.getText().toString());
        detail.etInput.append("同意");
        detail.disSend.performClick();
        // The reply is expected under bbs_id "2", with pid "2" pointing at the comment it answers.
        TestSupport.waitFor(() -> Data.findAll("bbs_replies", "bbs_id", "2").size() == 3, 15000);
        JSONObject reply = Data.find("bbs_replies", "word", "同意");
        assertEquals("2", reply.getString("pid"));
        assertEquals("小明", reply.getString("author_uname"));
        TestSupport.waitFor(() -> detail.lvComments.getChildCount() == 3, 15000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a reply the input goes back to "@楼主：", so the next reply is to the thread itself
        // and is stored with pid "0".
        assertEquals("@楼主：", detail.etInput.getText().toString());

        // then one to the thread itself
        detail.etInput.append("好评");
        detail.disSend.performClick();
        TestSupport.waitFor(() -> Data.find("bbs_replies", "word", "好评") != null, 15000);
        assertEquals("0", Data.find("bbs_replies", "word", "好评").getString("pid"));

        // the thread has reloaded after each reply; an emoji still gives one toast
        TestSupport.waitFor(() -> detail.lvComments.getChildCount() == 4, 15000);
        // Comparing the toast counts checks that one emoji gives exactly one toast, even after the
        // thread has reloaded twice.
        int toasts = ShadowToast.shownToastCount();
        detail.etInput.append("\u263A");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aLockedThreadRefusesReplies() throws Exception {
        AccountTestSupport.signIn();
        DiscussDetailActivity detail = openThread(0);
        // Thread 0 shows a lock icon and refuses replies with a toast. Only the two earlier
        // replies remain in bbs_replies.
        assertEquals(View.VISIBLE, detail.imLock.getVisibility());
        detail.disSend.performClick();
        assertEquals("本帖禁止评论", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Data.table("bbs_replies").size());
    }

    @Test
    public void sharingAThreadOpensTheEditor() {
        DiscussDetailActivity detail = openThread(1);
        detail.titleRight.performClick();
        TestSupport.advance(10);
        SelectShareDialog dialog = (SelectShareDialog) detail.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        shadowOf((AlertDialog) dialog.getDialog()).clickOnItem(0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditShareDisInfoActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aReplyWithAPictureFromTheAlbum() throws Exception {
        AccountTestSupport.signIn();
        // The "小明_anhao" flag is set in the "anhao" preferences before the thread opens. Sending
        // here then goes through with no code-word step, unlike the test above.
        RuntimeEnvironment.getApplication().getSharedPreferences("anhao", 0).edit().putBoolean("小明_anhao", true).commit();
        DiscussDetailActivity detail = openThread(2);
        detail.disImUpdatePic.performClick();
        detail.mPopupWindow.getContentView().findViewById(R.id.popup_album).performClick();
        // The album choice must start the multi-image selector for a result. RebateTest.picked
        // then answers that request with a file.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        RebateTest.picked(detail, pick, RebateTest.file("reply.jpg"));
        // selectedIndex leaves -1 once a picture has been taken. After sending, it goes back to
        // -1, and the thread is expected to show one reply.
        TestSupport.waitFor(() -> detail.selectedIndex != -1, 15000);
        detail.etInput.append("看图");
        detail.disSend.performClick();
        TestSupport.waitFor(() -> Data.find("bbs_replies", "word", "看图") != null, 15000);
        // The stored img_url must equal the screen's currentImageUrl, the address its upload was
        // given.
        assertEquals(detail.currentImageUrl, Data.find("bbs_replies", "word", "看图").getString("img_url"));
        TestSupport.waitFor(() -> detail.selectedIndex == -1 && detail.lvComments.getChildCount() == 1, 15000);
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if the
     * tree holds none.
     */
    static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
