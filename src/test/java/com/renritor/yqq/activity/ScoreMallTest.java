/*
 * Robolectric tests that drive the score exchange mall against the test server started before each
 * test. openMall signs in, opens the mall from the personal centre and waits for its two goods.
 * startExchange takes one item through its detail page and confirm dialog to the confirm page.
 * Each test then checks screens, the clipboard, toasts, or the server's Data tables. The score
 * assertions rely on user 1001 starting at 120 points, the first item costing 100 and the second
 * 500: 120 stays after a refused exchange, and 20 is left after spending 100.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SubscribeTestSupport;
import com.renritor.yqq.server.Data;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exchange mall, from the personal centre's row. */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallTest {

    /**
     * Assigned only by openMall; later screens are reached from the activity each step returns,
     * not from this field.
     */
    NewMainActivity main;

    @Before
    public void setUp() {
        // Starts the server before any activity is built, because openMall's sign-in and the goods
        // list both go through it.
        TestSupport.startServer();
    }

    static void tapItem(ListView list, int position) {
        // performItemClick needs a row view, so the adapter builds a fresh one (null convertView);
        // the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Advances by 10 through TestSupport.advance so work posted by the click can run before
        // the caller reads the next started activity.
        TestSupport.advance(10);
    }

    /** The mall of a signed-in user (addresses loaded), with its goods shown. */
    IntegralConvertActivity openMall() throws Exception {
        main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        // Finds the personal centre row by its visible title string, not by an id.
        SubscribeTestSupport.tapRow(main, main.getString(R.string.integral_convert_title));
        IntegralConvertActivity mall = AccountTestSupport.next(main, IntegralConvertActivity.class);
        // Waits up to 5000 for exactly two goods; the tests index rows 0 and 1 and would fail on a
        // partly loaded list.
        TestSupport.waitFor(() -> mall.listView.getAdapter().getCount() == 2, 5000);
        return mall;
    }

    /** Opens the mall's first item and confirms its exchange. */
    AffirmConvertGoodsActivity startExchange(IntegralConvertActivity mall, int item) {
        tapItem(mall.listView, item);
        ConvertGoodsDetailActivity detail = AccountTestSupport.next(mall, ConvertGoodsDetailActivity.class);
        // convert_btn shows convertDialog only when the account has a mobile;
        // exchangeNeedsABoundMobile covers the other branch through bindDialog.
        detail.findViewById(R.id.convert_btn).performClick();
        assertTrue(detail.convertDialog.isShowing());
        // button1 is the dialog's positive button, which confirms and starts the confirm page.
        detail.convertDialog.findViewById(android.R.id.button1).performClick();
        return AccountTestSupport.next(detail, AffirmConvertGoodsActivity.class);
    }

    /** Whether a TextView under v shows text. */
    static boolean shows(android.view.View v, String text) {
        // Depth-first search that needs an exact match of the whole text, not a substring; for
        // example, the refusal dialog's decor view matches "积分不足" only if some TextView shows
        // exactly that.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The mall lists the goods with their score; its title opens my exchange records. */
    @Test
    public void browseTheMall() throws Exception {
        IntegralConvertActivity mall = openMall();
        // Each row's item is one string: the name, four spaces, then the score followed by 积分.
        assertEquals("10元话费    100积分", mall.listView.getAdapter().getItem(0));
        assertEquals("保温杯    500积分", mall.listView.getAdapter().getItem(1));
        // follow_btn in the mall's title opens the exchange records.
        mall.findViewById(R.id.follow_btn).performClick();
        AccountTestSupport.next(mall, IntegralConvertRecordActivity.class);
    }

    /** An item's text can be copied; a user without a bound mobile is sent to bind one. */
    @Test
    public void exchangeNeedsABoundMobile() throws Exception {
        IntegralConvertActivity mall = openMall();
        // Clears the mobile after openMall has loaded the goods, so only the exchange step sees an
        // account without a bound mobile.
        Account.get().setUser_Mobile_Number("");
        tapItem(mall.listView, 0);
        ConvertGoodsDetailActivity detail = AccountTestSupport.next(mall, ConvertGoodsDetailActivity.class);
        detail.findViewById(R.id.copy_btn).performClick();
        // The copy button puts the item's description on the system clipboard, read here through
        // the "clipboard" service.
        assertEquals("兑换后3个工作日内充值到绑定手机",
                ((ClipboardManager) detail.getSystemService("clipboard")).getText().toString());
        assertEquals("文字已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.convert_btn).performClick();
        assertTrue(detail.bindDialog.isShowing());
        detail.bindDialog.findViewById(android.R.id.button1).performClick();
        // The positive button both dismisses bindDialog and starts InputMobileActivity.
        assertTrue(!detail.bindDialog.isShowing());
        AccountTestSupport.next(detail, InputMobileActivity.class);
    }

    /** Confirm with the first address; the server spends the score, the success page shows the code. */
    @Test
    public void exchangeWithMyAddress() throws Exception {
        IntegralConvertActivity mall = openMall();
        AffirmConvertGoodsActivity affirm = startExchange(mall, 0);
        // The address line is name, two spaces, phone, a newline, then province, city, district
        // and street joined together; it comes from the account's first address.
        assertEquals("小明  13800000001\n北京北京市朝阳区建国路1号", TestSupport.text(affirm.getWindow().getDecorView(), R.id.address_text));
        affirm.findViewById(R.id.submit_btn).performClick();
        // Submitting goes to the server and the confirm page finishes only on success, so the test
        // waits up to 5000 instead of checking at once.
        TestSupport.waitFor(() -> affirm.isFinishing(), 5000);
        ConvertGoodsSuccessActivity success = AccountTestSupport.next(affirm, ConvertGoodsSuccessActivity.class);
        assertEquals("您已成功兑换“10元话费”\n兑换码：DH100001", TestSupport.text(success.getWindow().getDecorView(), R.id.success_text));
        // 120 points minus the item's 100 leaves 20.
        assertEquals(20, Data.find("user_scores", "uid", "1001").getIntValue("score"));
        // The record keeps the id of the address chosen on the confirm page, "1" for the first
        // address.
        assertEquals("1", Data.find("convert_records", "uid", "1001").getString("address_id"));
        success.findViewById(R.id.title_back).performClick();
        // The success page's title_back simply finishes it.
        assertTrue(success.isFinishing());
    }

    /** Too little score: the server's message shows in a dialog and nothing is spent. */
    @Test
    public void exchangeRefusedWithoutEnoughScore() throws Exception {
        IntegralConvertActivity mall = openMall();
        // Item 1 costs 500, which is more than the user's 120 points.
        AffirmConvertGoodsActivity affirm = startExchange(mall, 1);
        affirm.findViewById(R.id.submit_btn).performClick();
        // The refusal arrives asynchronously, so the test polls until the latest dialog is a
        // CommonAlertDialog and is showing.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "积分不足"));
        // button2, the negative button, only closes the dialog and leaves the confirm page open.
        dialog.findViewById(android.R.id.button2).performClick();
        assertTrue(!dialog.isShowing() && !affirm.isFinishing());
        assertEquals(120, Data.find("user_scores", "uid", "1001").getIntValue("score"));
    }

    /** After an exchange, my records list it; its detail shows the code, which can be copied. */
    @Test
    public void readMyExchangeRecords() throws Exception {
        IntegralConvertActivity mall = openMall();
        AffirmConvertGoodsActivity affirm = startExchange(mall, 0);
        affirm.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitFor(() -> affirm.isFinishing(), 5000);
        // The mall stays open under the confirm page, so its title button still reaches the
        // records.
        mall.findViewById(R.id.follow_btn).performClick();
        IntegralConvertRecordActivity records = AccountTestSupport.next(mall, IntegralConvertRecordActivity.class);
        // Records load from the server asynchronously; exactly one is expected after this single
        // exchange.
        TestSupport.waitFor(() -> records.records.size() == 1, 5000);
        // The list is wrapped in a pull-to-refresh view; getRefreshableView returns the inner
        // ListView. Its adapter counts one row ahead of the record, so the single record sits at
        // position 1.
        ListView list = records.listView.getRefreshableView();
        // A spent exchange shows as a negative score, -100 here.
        assertEquals("10元话费    -100积分", list.getAdapter().getItem(1));
        tapItem(list, 1);
        ConvertRecordDetailActivity detail = AccountTestSupport.next(records, ConvertRecordDetailActivity.class);
        detail.findViewById(R.id.record_code_btn).performClick();
        ConvertDetailActivity code = AccountTestSupport.next(detail, ConvertDetailActivity.class);
        code.findViewById(R.id.copy_btn).performClick();
        // The copied text includes the "兑换码：" label, not just the code DH100001.
        assertEquals("兑换码：DH100001", ((ClipboardManager) code.getSystemService("clipboard")).getText().toString());
    }
}
