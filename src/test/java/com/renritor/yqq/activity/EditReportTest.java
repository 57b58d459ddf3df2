/*
 * Runs the trial-report editor under Robolectric against the test server. setUp signs in, starts
 * the editor from a bare activity with one image label and two word labels, and keeps the started
 * editor. Each test fills the star rating, the overall text and the section EditTexts found by
 * walking the view tree, then submits. It checks either the refusal toast or the row stored in
 * tuan_reports. The picture path goes through the image-selector activity, waits for the upload to
 * fill reportImageIds, then checks the preview intent and the caption that ends up in the report.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.server.Data;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a trial report with a picture, opened as the order list opens it (flag "1"). */
@RunWith(RobolectricTestRunner.class)
public class EditReportTest {

    /**
     * The editor under test; setUp assigns it again before each test.
     */
    GroupBuyEditReportActivity edit;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
        // A plain Activity starts the editor, and AccountTestSupport.next then returns the editor
        // that was started from it.
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests fill texts.get(0) and get(1) from textLayout, one for each of the two entries
        // in words.
        ArrayList images = new ArrayList();
        images.add("正面");
        ArrayList words = new ArrayList();
        words.add("外观");
        words.add("做工");
        GroupBuyEditReportActivity.startActivity(orders, "1", "3", images, words, "101");
        edit = AccountTestSupport.next(orders, GroupBuyEditReportActivity.class);
    }

    /**
     * Pre-order walk, children left to right, so get(0) is the first EditText in layout order.
     * EditText is not a ViewGroup, so nothing inside one is visited. It returns the list it was
     * given, so callers pass a fresh ArrayList inline.
     */
    static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Appends a fixed 10-character sentence until the length reaches n, so the result is n rounded
     * up to a multiple of 10. For example, text(110) is 11 copies and text(30) is 3 copies; n of 0
     * or less gives an empty string.
     */
    static String text(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) {
            b.append("这个电饭煲煮饭很香。");
        }
        return b.toString();
    }

    @Test
    public void aFilledReportWithAPictureIsStored() throws Exception {
        // The rating chosen here is checked later as all_score 4.
        edit.findViewById(R.id.star_4).performClick();
        edit.introEdit.setText(text(110));
        List<EditText> texts = edits(edit.textLayout, new ArrayList<EditText>());
        texts.get(0).setText(text(30));
        texts.get(1).setText(text(30));
        // This first submit comes while the picture slot is still empty, so the editor answers
        // with the incomplete-report toast.
        edit.findViewById(R.id.submit_btn).performClick();
        assertEquals("还有部分报告信息没有填写，信息全部填写后才可以提交哦～", ShadowToast.getTextOfLatestToast());

        // the picture slot: pick a picture, it is uploaded into that slot
        ((ViewGroup) edit.imageLayout).getChildAt(1).performClick();
        // Advancing 10 ms lets the click's posted work start the selector before its intent is
        // read.
        TestSupport.advance(10);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picked file is fed back as the selector's result. The upload is asynchronous, so the
        // wait polls for up to 15 s until slot 0 holds a non-empty id.
        RebateTest.picked(edit, pick, RebateTest.file("pick.jpg"));
        TestSupport.waitFor(() -> !"".equals(edit.reportImageIds.get(0)), 15000);
        // a filled slot previews its picture
        ((ViewGroup) edit.imageLayout).getChildAt(1).performClick();
        TestSupport.advance(10);
        Intent preview = shadowOf(edit).getNextStartedActivity();
        // The preview's "source" list starts with the description stored for slot 0.
        assertEquals(edit.reportImageDescs.get(0), preview.getStringArrayListExtra("source").get(0));
        // The only EditText inside imageLayout is the picture caption, which the report later
        // stores as desc.
        edits(edit.imageLayout, new ArrayList<EditText>()).get(0).setText("正面照");

        Thread.sleep(600);   // the submit ignores a second tap within 500 ms (Utils.isFastDoubleClick)
        edit.findViewById(R.id.submit_btn).performClick();
        // Waits until exactly one report exists for user 1001, not merely any.
        TestSupport.waitFor(() -> Data.findAll("tuan_reports", "uid", "1001").size() == 1, 15000);
        JSONObject report = Data.find("tuan_reports", "uid", "1001");
        assertEquals(4, report.getIntValue("all_score"));
        assertEquals(edit.reportImageIds.get(0), report.getJSONArray("report_image").getJSONObject(0).getString("img_id"));
        assertEquals("正面照", report.getJSONArray("report_image").getJSONObject(0).getString("desc"));
        // The completion dialog arrives after the server reply; button1 is its positive button,
        // and tapping it finishes the editor.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginAlertDialog, 15000);
        LoginAlertDialog done = (LoginAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(android.R.id.button1).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aShortOverallTextIsRefused() {
        // Three characters, under the 110 the toast names; the section texts are long enough, so
        // only the overall text fails.
        edit.introEdit.setText("太短了");
        List<EditText> texts = edits(edit.textLayout, new ArrayList<EditText>());
        texts.get(0).setText(text(30));
        texts.get(1).setText(text(30));
        edit.findViewById(R.id.submit_btn).performClick();
        assertEquals("对宝贝的整体描述不能少于110字哦～", ShadowToast.getTextOfLatestToast());
        // The refused submit must not reach the server table.
        assertEquals(0, Data.findAll("tuan_reports", "uid", "1001").size());
    }
}
