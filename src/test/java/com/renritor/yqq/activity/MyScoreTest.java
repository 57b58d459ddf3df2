/*
 * Covers the score screen opened from the personal centre's score row, a CommonFragmentActivity
 * that holds the score text, the task list and a history button. openMyScore and tasks are helpers
 * shared by the tests. The tests check the guest prompt and the load that follows sign-in,
 * submitting a task once and then being refused, sharing a task through a share picker, and
 * filtering the score history. Data is read to check what the server stored, or changed to shape
 * its next reply. setUp only starts the server and leaves sign-in to each test, because the first
 * test needs a guest.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.fragment.SubscribeTestSupport;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My score, my tasks and my score history, from the personal centre's "我的积分". */
@RunWith(RobolectricTestRunner.class)
public class MyScoreTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** "我的积分" of the main screen, after the given sign-in, with the tasks shown. */
    static CommonFragmentActivity openMyScore(NewMainActivity main) {
        // The row is found by its string resource, so the label follows the app's strings rather
        // than a fixed text.
        SubscribeTestSupport.tapRow(main, main.getString(R.string.my_score));
        // next returns the activity the main screen started. The score screen is a generic
        // fragment host, so it comes back typed as CommonFragmentActivity.
        return AccountTestSupport.next(main, CommonFragmentActivity.class);
    }

    static ListView tasks(CommonFragmentActivity a) {
        return (ListView) a.findViewById(R.id.task_list);
    }

    /** A guest is asked to log in; once logged in, the score and the tasks show. */
    @Test
    public void seeMyScoreAndTasks() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        CommonFragmentActivity score = openMyScore(main);
        // Opened as a guest, the screen shows its own login dialog at once. The cast fails if the
        // latest dialog is of another kind.
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(score.getString(R.string.not_logined), ((TextView) score.findViewById(R.id.score_text)).getText().toString());
        // button1 starts the login screen and closes the dialog, as the next two lines check.
        dialog.findViewById(android.R.id.button1).performClick();
        AccountTestSupport.next(score, LoginOrSignActivity.class);
        assertTrue(!dialog.isShowing());

        // Signing in while the screen stays open makes it load the score and the tasks without
        // being reopened, so the test waits on the task count.
        AccountTestSupport.signIn();
        TestSupport.waitFor(() -> tasks(score).getAdapter().getCount() == 2, 5000);
        assertEquals("我的积分：120", ((TextView) score.findViewById(R.id.score_text)).getText().toString());
        // Adapter items are the display strings themselves: the task title and its points joined
        // by four spaces.
        assertEquals("每日签到    +5", tasks(score).getAdapter().getItem(0));
    }

    /** Submit a task: the score is added (toast), the task shows done; a second submit is refused. */
    @Test
    public void doAScoreTask() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        CommonFragmentActivity score = openMyScore(main);
        TestSupport.waitFor(() -> tasks(score).getAdapter().getCount() == 2, 5000);
        ScoreMallTest.tapItem(tasks(score), 0);
        MyScoreDetailActivity task = AccountTestSupport.next(score, MyScoreDetailActivity.class);
        // The button shows the submitting text at once, before the server replies, and the
        // activity finishes when the submit succeeds.
        task.submitButton.performClick();
        assertEquals("提交中…", task.submitButton.getText().toString());
        TestSupport.waitFor(() -> task.isFinishing(), 5000);
        assertEquals("完成任务“每日签到”，获得5积分，当前积分125", ShadowToast.getTextOfLatestToast());
        // The starting score of 120 plus the task's 5 gives 125, both in the toast and in the
        // server's user_scores row for 1001.
        assertEquals(125, Data.find("user_scores", "uid", "1001").getIntValue("score"));
        // The score screen refreshes on its own after the task screen closes; the refresh is
        // asynchronous, so it is polled.
        TestSupport.waitFor(() -> "我的积分：125".equals(((TextView) score.findViewById(R.id.score_text)).getText().toString()), 5000);
        // A finished task gains a third field after the same four-space separator.
        assertEquals("每日签到    +5    已完成", tasks(score).getAdapter().getItem(0));

        ScoreMallTest.tapItem(tasks(score), 0);
        MyScoreDetailActivity again = AccountTestSupport.next(score, MyScoreDetailActivity.class);
        again.submitButton.performClick();
        // A refused submit keeps the activity open and brings the button back as a retry button,
        // still clickable, instead of finishing.
        TestSupport.waitFor(() -> "重新提交".equals(again.submitButton.getText().toString()), 5000);
        assertEquals("该任务已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing() && again.submitButton.isClickable());
    }

    /** Share a task: the share target goes on to the share editor with the task's text. */
    @Test
    public void shareAScoreTask() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        CommonFragmentActivity score = openMyScore(main);
        TestSupport.waitFor(() -> tasks(score).getAdapter().getCount() == 2, 5000);
        ScoreMallTest.tapItem(tasks(score), 1);
        MyScoreDetailActivity task = AccountTestSupport.next(score, MyScoreDetailActivity.class);
        task.findViewById(R.id.follow_btn).performClick();
        // The advance lets the share picker dialog appear before it is read.
        TestSupport.advance(10);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picker item 4 is the target that leads on to the share editor; no other index is
        // exercised here.
        shadowOf(picker).clickOnItem(4);
        TestSupport.advance(10);
        EditShareHomeActivity share = AccountTestSupport.next(task, EditShareHomeActivity.class);
        assertEquals("我在做积分任务“分享商品”，一起来赚积分吧", share.getIntent().getStringExtra("content"));
        // The share editor gets type 6 for a score task share, read with a default of 0 so a
        // missing extra would fail.
        assertEquals(6, share.getIntent().getIntExtra("type", 0));
    }

    /** My score history, all / earned / spent. */
    @Test
    public void readMyScoreHistory() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        CommonFragmentActivity score = openMyScore(main);
        score.findViewById(R.id.score_record_btn).performClick();
        IntegralRecordActivity history = AccountTestSupport.next(score, IntegralRecordActivity.class);
        ListView list = history.listView.getRefreshableView();
        // The history opens on all records, and the two seeded ones are listed.
        TestSupport.waitFor(() -> history.adapter.getCount() == 2, 5000);
        assertEquals("注册奖励    +115", history.adapter.getItem(0));

        // The spent record goes straight into the server table, so the next filter request returns
        // it; its score is the string "-50".
        Data.table("score_records").add(com.alibaba.fastjson.JSON.parseObject("{\"id\":\"3\",\"uid\":\"1001\",\"type\":\"3\",\"title\":\"兑换保温杯\",\"score\":\"-50\"}"));
        history.findViewById(R.id.record_out).performClick();
        TestSupport.waitFor(() -> history.adapter.getCount() == 1, 5000);
        assertEquals("兑换保温杯    -50", history.adapter.getItem(0));
        history.findViewById(R.id.record_in).performClick();
        // Waiting on type "2" as well as the count makes sure the earned filter's reply is the one
        // shown, since the all list before it also had two rows.
        TestSupport.waitFor(() -> history.adapter.getCount() == 2 && "2".equals(history.type), 5000);
        // With the table emptied, the spent filter returns nothing and the screen shows its
        // empty-state text.
        Data.table("score_records").clear();
        history.findViewById(R.id.record_out).performClick();
        TestSupport.waitFor(() -> history.adapter.getCount() == 0, 5000);
        assertTrue(ScoreMallTest.shows(list.getRootView(), "暂无积分支出记录"));
    }
}
