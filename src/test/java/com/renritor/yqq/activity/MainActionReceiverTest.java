/*
 * Robolectric tests that send the app's local broadcasts to a running NewMainActivity and check
 * how the main screen reacts. setUp starts the test server, builds the main screen and waits for
 * its start-up request to reach the server, so each test begins after that work. The helper send
 * broadcasts through LocalBroadcastManager and then advances the clock, so the receivers' UI
 * changes are in place for the next assertion. The tests cover login and logout, the article count
 * and tag reminders, the tag view, a picture-mode change and unlocking by sharing.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Server;
import com.renritor.yqq.view.ShareSucceedDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The main screen follows the app's local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainActionReceiverTest {

    Application app;
    /**
     * Kept so tests can read the last request the server received for an endpoint.
     */
    Server server;
    /**
     * A fresh main screen is built in setUp for each test.
     */
    NewMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // the start-up work reaches the server
        TestSupport.waitForRequest("Contact/getNewFriends", 5000);
    }

    void send(Intent intent) {
        LocalBroadcastManager.getInstance(main).sendBroadcast(intent);
        // Ten milliseconds of clock lets the receivers' posted work run.
        TestSupport.advance(10);
    }

    @Test
    public void loginShowsTheUsersTabsAndTheServerDecidesTheRedPacketTab() throws Exception {
        // a weishang user logs in while the home tab is shown
        Account.get().onLogin(main, new JSONObject(Data.find("users", "uid", "1002").toJSONString()));
        // Lets the login's follow-up work reach the main screen before any tab visibility is
        // checked.
        TestSupport.advance(10);
        // Whether the red-packet tab is shown depends on the server's red_paper_config, hence the
        // wait.
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_cart_communities).getVisibility());
        assertEquals(View.GONE, main.loginStateView.getVisibility());
        // Login also turns on the login setting and fetches the user's addresses, tasks and tags
        // from the server.
        assertTrue(SettingsManager.getEnableLogin(app));
        assertNotNull(server.last("Address/getAddressList"));
        assertNotNull(server.last("Score/getUserTaskList"));
        assertNotNull(server.last("Tag/getUserTags"));
        // The settings tab shows the user section, where loginStateView and the user's name
        // appear.
        main.findViewById(R.id.toolbar_setting).performClick();
        TestSupport.advance(10);
        assertEquals(View.VISIBLE, main.loginStateView.getVisibility());
        assertEquals("小红", main.userFragment.userAdapter.getItem(0));

        // logged out, with the red-packet tab turned off on the server
        Data.obj("red_paper_config").put("is_show_red_paper_tab", "0");
        // Logging out and then running initUser makes the screen read red_paper_config again,
        // which is now "0".
        Account.get().logout(main);
        Account.get().initUser(main);
        TestSupport.advance(10);
        TestSupport.waitFor(() -> main.findViewById(R.id.toolbar_red_paper).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_cart_communities).getVisibility());
        assertEquals(View.GONE, main.loginStateView.getVisibility());
        // For a guest, row 0 shows the not_logined string instead of a name.
        assertEquals(app.getString(R.string.not_logined), main.userFragment.userAdapter.getItem(0));
    }

    @Test
    public void countTagRemindTagViewAndModelChangeUpdateTheScreen() {
        // An article count of 5 is shown as the badge text, and the badge is made visible.
        send(new Intent("update_device_info").putExtra("article_new_count", 5));
        assertEquals("5", ((TextView) main.findViewById(R.id.article_new_count)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.article_new_count).getVisibility());

        // Tag 9 must be loaded first, or its reminder has no tag to look up.
        TestSupport.waitFor(() -> TagHelper.get(main).getTagById(9) != null, 5000);
        send(new Intent("show_new_tag_remind").putExtra("remindTagId", "9"));
        // The ids are stored in arrival order, 9 then 3, giving "9,3". The text shown is 秒杀, which
        // MyChannelsTest saves as id 3, so the later reminder's name is the one displayed.
        send(new Intent("show_new_tag_remind").putExtra("remindTagId", "3"));
        assertEquals("秒杀", main.remindTagText.getText().toString());
        assertEquals("9,3", SettingsManager.getString(app, "remind_tag_ids"));
        send(new Intent("pull_down_tag_view"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.remind_tag_view).getVisibility());
        // pull_down_tag_view shows the remind tag view and pull_up_tag_view hides it again.
        send(new Intent("pull_up_tag_view"));
        assertEquals(View.GONE, main.findViewById(R.id.remind_tag_view).getVisibility());

        // a new picture mode builds the shown section again
        main.findViewById(R.id.toolbar_setting).performClick();
        TestSupport.advance(10);
        View before = main.userFragment.getView();
        send(new Intent("model_change"));
        // model_change builds a new view for the shown section, and the section stays visible.
        assertNotSame(before, main.userFragment.getView());
        assertTrue(main.userFragment.isVisible());
    }

    @Test
    public void unlockBySharingShowsTheDialogAndTellsTheServer() {
        // A one-element array lets the anonymous receiver count the relayed broadcasts.
        final int[] relayed = new int[1];
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed[0]++;
            }
        }, new IntentFilter("unlock_share_succeed"));
        // unlock_wuyuan_filter relays unlock_share_succeed without showing the share dialog.
        send(new Intent("unlock_wuyuan_filter"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareSucceedDialog);
        assertEquals(1, relayed[0]);

        // unlock_wuyuan both shows ShareSucceedDialog and relays the broadcast, bringing the count
        // to 2.
        send(new Intent("unlock_wuyuan"));
        ShareSucceedDialog dialog = (ShareSucceedDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, relayed[0]);
        // Unlocking also tells the server, which sets is_open_clock to "1" on this device's
        // record.
        TestSupport.waitFor(() -> "1".equals(Data.find("devices", "deviceid", Utils.getDeviceUniqueID()).getString("is_open_clock")), 5000);
        dialog.findViewById(android.R.id.button1).performClick();
        // The dialog's positive button dismisses it.
        assertFalse(dialog.isShowing());
    }
}
