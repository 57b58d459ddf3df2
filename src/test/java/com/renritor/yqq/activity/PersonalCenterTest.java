/*
 * Tests the personal centre rows on the main screen. Most rows are reached by position through
 * AccountTestSupport.tapRow, so a change in row order changes what each index opens. The checks
 * cover login prompts for a guest, the nickname edit round trip through the server, deleting a
 * label, the join-us page, the welfare switch kept in settings, and the two choices on the weixin
 * row for a weishang user. Server changes are checked in the Data tables.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** A guest asking for his profile is asked to log in (the main screen's prompt); a user gets the profile. */
    @Test
    public void myAccountNeedsALogin() throws Exception {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        // the rows take the theme's text colour: dark on the app's light window
        ListView list = (ListView) AccountTestSupport.centre(main).getView().findViewById(R.id.personal_list);
        // Row 1's view is itself a TextView. A red channel below 0x80 is taken as dark text.
        assertTrue(Color.red(((TextView) list.getAdapter().getView(1, null, list)).getCurrentTextColor()) < 0x80);
        AccountTestSupport.tapRow(main, 1);
        // The latest dialog must be the main screen's own loginDialog. Its button2 closes it
        // without starting any activity.
        assertTrue(ShadowDialog.getLatestDialog() == main.loginDialog && main.loginDialog.isShowing());
        main.loginDialog.findViewById(android.R.id.button2).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        AccountTestSupport.tapRow(main, 1);
        // button1 of the same dialog goes to the login screen.
        main.loginDialog.findViewById(android.R.id.button1).performClick();
        AccountTestSupport.next(main, LoginOrSignActivity.class);

        AccountTestSupport.signIn();
        // After sign-in, the user adapter's first item is the nickname.
        assertEquals("小明", AccountTestSupport.centre(main).userAdapter.getItem(0));
        AccountTestSupport.tapRow(main, 0);
        UserProfileActivity profile = AccountTestSupport.next(main, UserProfileActivity.class);
        assertEquals("昵称：小明", ((TextView) profile.findViewById(R.id.profile_nickname)).getText().toString());
    }

    /** Change the nickname on its edit screen; the server keeps it and the profile shows it. */
    @Test
    public void editMyProfile() throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 1);
        UserProfileActivity profile = AccountTestSupport.next(main, UserProfileActivity.class);
        profile.findViewById(R.id.profile_nickname).performClick();
        // The profile starts the editor for a result. The test builds the editor from that intent
        // and later hands the result back with receiveResult, because Robolectric does not run the
        // started activity on its own.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(profile).getNextStartedActivityForResult();
        PerInfoEditActivity edit = org.robolectric.Robolectric.buildActivity(PerInfoEditActivity.class, forResult.intent).setup().get();
        assertEquals("小明", edit.inputEdit.getText().toString());

        // Text made only of spaces counts as empty, so the save is refused with a toast and the
        // editor stays open.
        edit.inputEdit.setText("   ");
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals(edit.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());
        edit.inputEdit.setText("大明");
        edit.findViewById(R.id.save_btn).performClick();
        assertTrue(edit.isFinishing());

        shadowOf(profile).receiveResult(forResult.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The profile sends the new name to the server after it gets the result. Account is polled
        // because it changes when that request completes; after that the users table, the profile
        // text and the centre's adapter all show the new name.
        TestSupport.waitFor(() -> "大明".equals(Account.get().getUser_name()), 5000);
        assertEquals("大明", Data.find("users", "uid", "1001").getString("user_name"));
        assertEquals("昵称：大明", ((TextView) profile.findViewById(R.id.profile_nickname)).getText().toString());
        assertEquals("大明", AccountTestSupport.centre(main).userAdapter.getItem(0));
    }

    /** The label manager shows the user's labels; a tap deletes one on the server. */
    @Test
    public void manageMyLabels() throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 3);
        LabelEditActivity labels = AccountTestSupport.next(main, LabelEditActivity.class);
        android.view.ViewGroup layout = (android.view.ViewGroup) labels.findViewById(R.id.labellayout);
        // The three labels from the server become three child views, each text ending in the
        // delete mark.
        TestSupport.waitFor(() -> layout.getChildCount() == 3, 5000);
        assertEquals("数码  ×", ((TextView) layout.getChildAt(0)).getText().toString());

        // Tapping a label deletes it on the server. The layout rebuilds with two children, and the
        // next label moves to index 0.
        layout.getChildAt(0).performClick();
        TestSupport.waitFor(() -> layout.getChildCount() == 2, 5000);
        assertEquals(2, Data.findAll("labels", "owner", "1001").size());
        assertEquals("母婴  ×", ((TextView) layout.getChildAt(0)).getText().toString());
        labels.findViewById(R.id.back_iv).performClick();
        assertTrue(labels.isFinishing());
    }

    /** "Join us" shows its web page; back closes it. */
    @Test
    public void readJoinUs() {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 4);
        JoinUsActivity joinUs = AccountTestSupport.next(main, JoinUsActivity.class);
        WebView web = (WebView) joinUs.findViewById(R.id.webview);
        // Join us loads a fixed page URL.
        assertEquals("http://m.shop.example/hr.html", shadowOf(web).getLastLoadedUrl());
        joinUs.findViewById(R.id.title_back).performClick();
        assertTrue(joinUs.isFinishing());
    }

    /** The welfare bar switch asks, then flips the home screen's setting; cancel leaves it. */
    @Test
    public void showOrHideTheWelfareBar() {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        android.widget.CheckBox welfare = (android.widget.CheckBox) main.findViewById(R.id.welfare_switch);
        // The switch starts checked, and the stored setting is read with a default of true, so an
        // unset key still counts as on.
        assertTrue(welfare.isChecked());
        main.findViewById(R.id.welfare_row).performClick();
        // button1 confirms: the setting is written as false, and after the advance the checkbox
        // follows it.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.advance(10);
        assertEquals(false, com.renritor.yqq.app.SettingsManager.getBoolean(main, "welfare_layout_is_open", true));
        assertEquals(false, welfare.isChecked());
        main.findViewById(R.id.welfare_row).performClick();
        // button2 cancels, so the checkbox stays unchecked from the previous step.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        TestSupport.advance(10);
        assertEquals(false, welfare.isChecked());
    }

    /** A weishang user's WeChat row: how to get verified (web page), publish my WeChat. */
    @Test
    public void publishMyWeixinOrLearnHowToGetVerified() throws Exception {
        // Signs in directly through Account.onLogin with is_weishang set to "1", instead of the
        // usual helper, so the row offers a weishang user's choices.
        Account.get().onLogin(com.renritor.yqq.app.QApplication.getApp(), new org.json.JSONObject().put("uid", "1002").put("user_sign", "sign-1002")
                .put("user_name", "小红").put("is_weishang", "1"));
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 5);
        // button2 of the row's dialog opens the verification page, whose URL carries the user id
        // and sign from this login.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        WeixinWapActivity wap = AccountTestSupport.next(main, WeixinWapActivity.class);
        assertEquals("http://shop.example/index.php/Mobile/Weixin/renzheng/user_id/1002/usign/sign-1002",
                shadowOf((WebView) wap.findViewById(R.id.webview)).getLastLoadedUrl());

        AccountTestSupport.tapRow(main, 5);
        // button1 starts the publish screen for a result instead of a plain start.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(PublishWeixinActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
