/*
 * Tests the signed-in user's order list, which is opened from the home page's order icon. setUp
 * starts the server, signs in, updates the checked tags, builds the main screen and taps the icon,
 * leaving the orders activity in a field that every test reads. row finds a list row by goods name
 * through RebateTest.row and gives null when no row shows that name, so a test can assert that an
 * order is absent. The tests cover status text, the shipping dialog and copying its number, paying
 * without the payment app, and report buttons that start the report editor with different flags.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.TagHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyQiangQiangOrderTest {

    /**
     * Set in setUp and read by row and by every test; JUnit makes a new instance per test, so each
     * test gets its own orders screen.
     */
    MyQiangQiangOrderActvity orders;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
        // The tag update runs before the main screen is built.
        TagHelper.get(RuntimeEnvironment.getApplication()).updateCheckedTags();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Gives the newly built main screen a short advance so its pending work runs before the
        // icon is tapped.
        TestSupport.advance(10);
        // the order icon of the home page
        main.findViewById(R.id.filter_sort).performClick();
        orders = AccountTestSupport.next(main, MyQiangQiangOrderActvity.class);
    }

    View row(String name) {
        // The order list is a pull-to-refresh wrapper, and the inner ListView from
        // getRefreshableView is the one that holds the rows RebateTest.row searches.
        return RebateTest.row((ListView) ((PullToRefreshListView) orders.findViewById(R.id.order_list)).getRefreshableView(), name);
    }

    @Test
    public void myOrdersListOnlyMine() {
        // Waiting for one known order first means the list reply has arrived, so the later
        // lookups, including the null check for another user's order, do not race the load.
        TestSupport.waitFor(() -> row("秒杀保温杯") != null, 10000);
        assertEquals("已发货", ((TextView) row("秒杀电饭煲").findViewById(R.id.status_text)).getText().toString());
        // user 1002's order is not among them
        assertEquals(null, row("九块九袜子"));
    }

    @Test
    public void anOrderShowsItsShippingAndCopiesTheNumber() {
        TestSupport.waitFor(() -> row("秒杀保温杯") != null, 10000);
        row("秒杀电饭煲").findViewById(R.id.express_button).performClick();
        // The latest alert dialog is the shipping dialog that the click just opened, and its
        // message carries the tracking number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadow(dialog).contains("快递单号：SF1234567890"));
        // The positive button copies the number. The advance lets the copy and its toast run
        // before the clipboard and the toast are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getText().toString());
        assertEquals("快递单号已复制", ShadowToast.getTextOfLatestToast());
        // not shipped yet
        row("秒杀保温杯").findViewById(R.id.express_button).performClick();
        // For an order that has not shipped, the dialog's whole message is the waiting text
        // instead of a tracking number.
        assertEquals("暂无物流信息，请耐心等待", shadow(ShadowAlertDialog.getLatestAlertDialog()));
        // Alipay is not installed here
        row("秒杀保温杯").findViewById(R.id.alipay_button).performClick();
        assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderStartsANewTrialReportOrOpensMine() {
        TestSupport.waitFor(() -> row("秒杀雨伞") != null, 10000);
        // no report yet: asked, then the form with the server's items
        row("秒杀电饭煲").findViewById(R.id.report_button).performClick();
        // The report button first asks for confirmation. Only after the positive button is pressed
        // does the activity fetch the report items and start the editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait uses peek so the intent stays queued. getNextStartedActivity then takes it off
        // the queue, so the next wait sees only the following start.
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(orders).peekNextStartedActivity() != null, 10000);
        android.content.Intent form = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupBuyEditReportActivity.class.getName(), form.getComponent().getClassName());
        // Flag "1" goes with a new report and "2" with opening an existing one further down.
        // report_word_config holds the items the server gives for each goods, and they differ
        // between the two goods.
        assertEquals("1", form.getStringExtra("flag"));
        assertEquals("[外观, 做工, 使用感受]", form.getStringArrayListExtra("report_word_config").toString());
        row("秒杀保温杯").findViewById(R.id.report_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(orders).peekNextStartedActivity() != null, 10000);
        assertEquals("[保温效果, 容量]", org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity()
                .getStringArrayListExtra("report_word_config").toString());
        // my report: fetched and handed to the editor
        assertEquals("我的报告", ((TextView) row("秒杀雨伞").findViewById(R.id.report_button)).getText().toString());
        row("秒杀雨伞").findViewById(R.id.report_button).performClick();
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(orders).peekNextStartedActivity() != null, 10000);
        android.content.Intent edit = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals("2", edit.getStringExtra("flag"));
        assertTrue(edit.getBundleExtra("bundle").getSerializable("data") != null);
    }

    /**
     * Reads the dialog's message as a string through its Robolectric shadow.
     */
    static String shadow(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
