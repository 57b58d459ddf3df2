/*
 * Tests the settings screen opened from row 2 of the personal centre for a signed-in user:
 * clearing caches and records, checking for updates, logging out, the 2G image switch, binding
 * accounts and sharing the app. setUp signs in, opens the personal centre, taps that row and takes
 * the SettingsFragment tagged settings. Each test then drives the views of the MySettingActivity
 * it lives in. Most results arrive asynchronously, so the tests wait for a toast, a stored record
 * or an Account state instead of asserting right after a click.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.MySettingActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * main stays open under the settings screen, so logOut can check the personal centre after
     * logging out.
     */
    NewMainActivity main;
    MySettingActivity settings;
    SettingsFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
        main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 2);
        settings = AccountTestSupport.next(main, MySettingActivity.class);
        // The fragment is looked up by the tag settings so the tests can read its checkingUpdate
        // field.
        fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /** Clearing the cache (settings row and image-cache row) resets the refresh stamps and says so. */
    @Test
    public void clearTheCache() {
        // Each stamp is set to 5 first. Reading it back with a default of -1 tells a stamp reset
        // to 0 apart from one that was removed.
        SettingsManager.setLongValue(settings, "LastAutoDownload", 5L);
        settings.findViewById(R.id.clear_cache).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(settings.getString(R.string.setting_clear_success)), 5000);
        assertEquals(0L, SettingsManager.getDefaultPreferences(settings).getLong("LastAutoDownload", -1));

        SettingsManager.setLongValue(settings, "LastManualyRefresh", 5L);
        settings.findViewById(R.id.clear_image_cache).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(settings.getString(R.string.caches_cleared)), 5000);
        assertEquals(0L, SettingsManager.getDefaultPreferences(settings).getLong("LastManualyRefresh", -1));
    }

    /** Clearing the browsing records tells the record lists to reload. */
    @Test
    public void clearBrowsingRecords() {
        // A one-element array lets the anonymous receiver record the broadcast, since a captured
        // local must be effectively final.
        final boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(settings).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                told[0] = true;
            }
        }, new android.content.IntentFilter("record_goods_refresh"));
        settings.findViewById(R.id.clear_record).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(settings.getString(R.string.setting_clear_success)), 5000);
        // The flag must already be set by the time the toast has been seen.
        assertTrue(told[0]);
    }

    /** Checking for a new version shows the answer of the update service. */
    @Test
    public void checkForANewVersion() {
        settings.findViewById(R.id.check_update).performClick();
        // checkingUpdate is true right after the click and false once the looper has run.
        assertTrue(fragment.checkingUpdate);
        TestSupport.advance(10);
        assertFalse(fragment.checkingUpdate);
        assertEquals(settings.getString(R.string.updates_setting_hint_1),
                ((TextView) settings.findViewById(R.id.update_status)).getText().toString());

        // an update: the settings' version row tells of it
        com.umeng.update.UmengUpdateAgent.status = 0;
        try {
            settings.findViewById(R.id.check_update).performClick();
            TestSupport.advance(10);
        } finally {
            com.umeng.update.UmengUpdateAgent.status = 1;
        }
        assertEquals(settings.getString(R.string.new_version_update),
                ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
    }

    /** Log out; the user part hides and the personal centre offers the login again. */
    @Test
    public void logOut() {
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_status).getVisibility());
        settings.findViewById(R.id.logout_btn).performClick();
        TestSupport.waitFor(() -> !Account.get().isLogined() && settings.findViewById(R.id.login_status).getVisibility() == View.GONE, 5000);
        // The personal centre's first user row falls back to the not-logged-in text, and its
        // login_state view hides.
        assertEquals(settings.getString(R.string.not_logined), AccountTestSupport.centre(main).userAdapter.getItem(0));
        assertEquals(View.GONE, main.findViewById(R.id.login_state).getVisibility());
    }

    /** The user part follows a login, the 2G switch shows and sets the image loader's setting. */
    @Test
    public void userAndImagesOn2g() throws Exception {
        assertEquals("小明", ((TextView) settings.findViewById(R.id.login_user_name)).getText().toString());
        CompoundButton on2g = (CompoundButton) settings.findViewById(R.id.loading_image_switch);
        // The 2G switch starts checked, and after the click the LOAD_2G_KEY setting is true. A
        // set_loading_image_on_2g broadcast with data true then leaves the switch checked.
        assertTrue(on2g.isChecked());
        on2g.performClick();
        assertTrue(SettingsManager.getBoolean(settings, com.renritor.yqq.network.UniversalImageLoader.LOAD_2G_KEY));
        LocalBroadcastManager.getInstance(settings).sendBroadcast(new Intent("set_loading_image_on_2g").putExtra("data", true));
        TestSupport.advance(10);
        assertTrue(on2g.isChecked());

        // A login as user 1002 through Account.onLogin changes the shown name to 小红 once the
        // looper runs.
        Account.get().onLogin(settings, new org.json.JSONObject().put("uid", "1002").put("user_sign", "sign-1002").put("user_name", "小红"));
        TestSupport.advance(10);
        assertEquals("小红", ((TextView) settings.findViewById(R.id.login_user_name)).getText().toString());
    }

    /** Bind QQ to the user and unbind it; a guest signs in with Weibo from the same chooser. */
    @Test
    public void bindOrUnbindWeiboAndQq() {
        settings.findViewById(R.id.bind_account).performClick();
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        // Binding QQ sets qq_openid on user 1001's stored record and keeps the same uid, and
        // unbinding clears it again.
        TestSupport.waitFor(() -> Data.find("users", "uid", "1001").getString("qq_openid") != null, 5000);
        assertEquals("1001", Account.get().getUid());
        settings.findViewById(R.id.unbind_qq).performClick();
        TestSupport.waitFor(() -> Data.find("users", "uid", "1001").getString("qq_openid") == null, 5000);

        // After logging out, the same chooser signs the guest in with 新浪微博 as a new user whose
        // name starts with 微博用户.
        settings.findViewById(R.id.logout_btn).performClick();
        TestSupport.waitFor(() -> !Account.get().isLogined(), 5000);
        settings.findViewById(R.id.bind_account).performClick();
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新浪微博");
        TestSupport.waitFor(() -> Account.get().isLogined(), 5000);
        TestSupport.advance(10);
        assertTrue(Account.get().getUser_name().startsWith("微博用户"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_status).getVisibility());
        // Looking the account up by its own sina_openid must lead back to the same uid, so the
        // stored binding points at this user.
        assertEquals(Account.get().getUid(), Data.find("users", "sina_openid",
                Data.find("users", "uid", Account.get().getUid()).getString("sina_openid")).getString("uid"));
    }

    /**
     * Walks the whole tree and clicks every TextView whose text equals text, not just the first
     * one.
     */
    static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                tap(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The title recommends the app (to QQ). */
    @Test
    public void theTitleRecommendsTheApp() {
        settings.findViewById(R.id.follow_btn).performClick();
        TestSupport.advance(10);
        // The share chooser is a dialog fragment found by SelectShareDialog.TAG, and item 0 of its
        // list starts the share editor.
        SelectShareDialog dialog = (SelectShareDialog) settings.getSupportFragmentManager().findFragmentByTag(SelectShareDialog.TAG);
        shadowOf(((android.app.AlertDialog) dialog.getDialog()).getListView()).performItemClick(0);
        android.content.Intent intent = shadowOf(settings).getNextStartedActivity();
        com.renritor.yqq.activity.EditShareAPPActivity editor = org.robolectric.Robolectric.buildActivity(
                com.renritor.yqq.activity.EditShareAPPActivity.class, intent).setup().get();
        // Sending from the editor shows the 分享成功 toast and finishes the editor.
        editor.findViewById(R.id.edit_share_send).performClick();
        TestSupport.advance(10);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("分享成功"));
        assertTrue(editor.isFinishing());
    }
}
