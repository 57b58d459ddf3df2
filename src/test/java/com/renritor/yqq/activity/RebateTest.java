/*
 * Drives the rebate screen under Robolectric against the local test server, as a signed-in user.
 * The screen is reached in two ways: through the main screen and the order list with
 * openFromMyOrders, or directly for order "1" with open. The helpers are used in sequence: row
 * finds an order row, submit fills and confirms the account dialog, file writes a JPEG, and pick
 * and picked feed that file back as the image picker's answer. The tests then check the stored
 * results through Data.find, shared preferences, toasts and the screen's dialogs.
 * RedPaperPreviewTest reuses picked.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Server;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A rebate: an order's 申请返利 in my group-buy orders. */
@RunWith(RobolectricTestRunner.class)
public class RebateTest {

    /**
     * Runs before every test, so each one starts with the test server running and an account
     * signed in. The guest-style failure in aFailedUploadSaysSoAndStoresNothing has to log out on
     * its own.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
    }

    /** The main screen's order icon, then 申请返利 of my order 秒杀电饭煲 (id 1). */
    RebateActivity openFromMyOrders() {
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Advancing the looper lets the work the new main screen posted run before its button is
        // clicked.
        TestSupport.advance(10);
        main.findViewById(R.id.filter_sort).performClick();
        MyQiangQiangOrderActvity orders = AccountTestSupport.next(main, MyQiangQiangOrderActvity.class);
        ListView list = (ListView) ((PullToRefreshListView) orders.findViewById(R.id.order_list)).getRefreshableView();
        // A one-element array lets the lambda store the row it found, because a lambda may only
        // capture effectively final locals. waitFor keeps calling row until the order appears or
        // 10000 passes.
        View[] row = new View[1];
        TestSupport.waitFor(() -> (row[0] = row(list, "秒杀电饭煲")) != null, 10000);
        row[0].findViewById(R.id.rebate_button).performClick();
        return AccountTestSupport.next(orders, RebateActivity.class);
    }

    /**
     * Builds each adapter view fresh with getView(i, null, list) instead of reading on-screen
     * children, so it works before the list is laid out. Returns the first row whose title_text
     * equals name exactly. Returns null when nothing matches or when the adapter is not set yet,
     * in which case the loop never runs.
     */
    public static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            TextView title = (TextView) v.findViewById(R.id.title_text);
            if (title != null && name.equals(title.getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /** Opens the Alipay dialog (unless open), fills it and taps 提交. */
    static void submit(RebateActivity rebate, String id, String name, String qq) {
        // The button is clicked only when no dialog is showing. After a rejected submit the dialog
        // stays open, and a later call refills that same form, which is what
        // aWrongFormStaysOpenAndSaysWhy relies on.
        if (rebate.alipayDialog == null || !rebate.alipayDialog.isShowing()) {
            rebate.findViewById(R.id.rebate_alipay_button).performClick();
        }
        rebate.alipayForm.idEdit.setText(id);
        rebate.alipayForm.nameEdit.setText(name);
        rebate.alipayForm.qqEdit.setText(qq);
        // The positive button is what runs the form's checks. The short advance lets the resulting
        // dialog or toast work run.
        rebate.alipayDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
    }

    /** Picks the file in the image picker. */
    static void pick(RebateActivity rebate, File file) {
        rebate.findViewById(R.id.rebate_upload_button).performClick();
        picked(rebate, shadowOf(rebate).getNextStartedActivityForResult().intent, file);
    }

    /** The image picker, started by the screen with request pick, answers with the file. */
    static void picked(Activity screen, Intent pick, File file) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /**
     * Writes a real 40×30 bitmap as a JPEG at quality 90 into the app cache directory, replacing
     * any file of the same name, so uploads get a decodable image.
     */
    static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Covers the full flow. First it submits the account: the id must reach user 1001's row on the
     * server and the name must reach the "account" preferences. Then it uploads the screenshot,
     * which must set the order's jietu_url, and confirming the finish dialog closes the screen.
     */
    @Test
    public void theAlipayAccountAndTheScreenshotAreStored() throws Exception {
        final RebateActivity rebate = openFromMyOrders();
        submit(rebate, "13800000001", "王小明", "123456");
        assertFalse(rebate.alipayDialog.isShowing());
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("13800000001", Data.find("users", "uid", "1001").getString("alipay_id"));
        assertEquals("王小明", RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).getString("alipay_name", ""));
        assertFalse(rebate.progressDialog.isShowing());

        pick(rebate, file("order.jpg"));
        // The upload has a longer 15000 limit than the other waits; success is signalled by the
        // finish dialog rather than a toast.
        TestSupport.waitFor(() -> rebate.finishDialog != null && rebate.finishDialog.isShowing(), 15000);
        assertFalse(rebate.progressDialog.isShowing());
        JSONObject order = Data.find("qiang_orders", "id", "1");
        assertTrue(order.getString("jietu_url").startsWith("http://img.example/tuan/"));
        rebate.finishDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        assertTrue(rebate.isFinishing());
    }

    /**
     * Starts the screen through its static starter with order id "1" from a bare Activity,
     * skipping the main screen and order list.
     */
    RebateActivity open() {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        RebateActivity.startActivity(orders, "1");
        return AccountTestSupport.next(orders, RebateActivity.class);
    }

    @Test
    public void aWrongFormStaysOpenAndSaysWhy() {
        RebateActivity rebate = open();
        submit(rebate, "zhang@mail", "王小明", "123456");
        assertTrue(rebate.alipayDialog.isShowing());
        assertEquals("请填写正确的支付宝账号（手机号或邮箱）", rebate.alipayForm.idEdit.getError().toString());
        submit(rebate, "zhang@mail.com", " ", "123456");
        assertEquals("请填写支付宝账号的真实姓名", rebate.alipayForm.nameEdit.getError().toString());
        submit(rebate, "zhang@mail.com", "王小明", "0123");
        assertEquals("请填写正确的QQ号", rebate.alipayForm.qqEdit.getError().toString());
        assertTrue(rebate.alipayDialog.isShowing());
        TestSupport.settle(300);
        assertNull(Server.get().last("Tuan/addUserAlipay"));
    }

    @Test
    public void aFailedUploadSaysSoAndStoresNothing() throws Exception {
        final RebateActivity rebate = open();
        // the server refuses it: the user was signed out meanwhile
        Account.get().logout(rebate);
        pick(rebate, file("order.jpg"));
        TestSupport.waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertFalse(rebate.progressDialog.isShowing());
        // no network
        AccountTestSupport.signIn();
        // The toast record is reset so the second wait cannot match the first failure's toast.
        ShadowToast.reset();
        System.setProperty("http.proxyPort", "1");
        pick(rebate, file("order.jpg"));
        TestSupport.waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertFalse(rebate.progressDialog.isShowing());
        // Neither failed upload may leave a jietu_url on order 1.
        assertNull(Data.find("qiang_orders", "id", "1").getString("jietu_url"));
    }
}
