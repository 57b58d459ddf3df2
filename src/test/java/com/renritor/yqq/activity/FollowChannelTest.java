/*
 * Checks following a sub-channel from the sub-channels screen. setUp starts the test server and
 * the main activity. subChannels loads the channel list, waits until channel 101 is cached, opens
 * the screen for channel 1 and waits for its one row. A signed-in tap writes a channel_follows row
 * for user 1001, and the cached channel ends up followed. A guest tap only shows the login dialog,
 * and a re-created screen still lists the row.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Following a channel from a channel list. */
@RunWith(RobolectricTestRunner.class)
public class FollowChannelTest {

    /**
     * Starts the sub-channels screen and is the context for ChannelsHelper lookups.
     */
    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** The sub-channels of channel 1, with their follow icons. */
    ListView subChannels() {
        ChannelsHelper.get(main).loadChannels();
        // The load is asynchronous; this polls for up to 5 s until channel 101 is cached, and only
        // then opens the screen.
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(101) != null, 5000);
        SubscribeChannlesActivity.startActivity(main, 1);
        SubscribeChannlesActivity activity = AccountTestSupport.next(main, SubscribeChannlesActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Rows are laid out after the adapter is filled, so this waits for the ListView to hold
        // one child view.
        TestSupport.waitFor(() -> list.getChildCount() == 1, 5000);
        return list;
    }

    @Test
    public void aSignedInUserFollowsASubChannel() throws Exception {
        AccountTestSupport.signIn();
        ListView list = subChannels();
        // Taps the follow icon of the first and only row.
        list.getChildAt(0).findViewById(R.id.subscribe_item_icon).performClick();
        TestSupport.waitFor(() -> Data.find("channel_follows", "channel_id", "101") != null, 5000);
        assertEquals("1001", Data.find("channel_follows", "channel_id", "101").getString("uid"));
        // a channel list asked for earlier may still come in: the followed state holds after it
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(101).isFollowed(), 5000);
    }

    /** A sub-channels screen the system re-creates stays open on the same channel. */
    @Test
    public void theSubChannelsScreenSurvivesARecreate() {
        ChannelsHelper.get(main).loadChannels();
        TestSupport.waitFor(() -> ChannelsHelper.get(main).getChannelById(101) != null, 5000);
        SubscribeChannlesActivity.startActivity(main, 1);
        // Builds the screen from the intent main started and runs its full lifecycle. recreate()
        // then tears it down and brings it up again with its saved state, and get() returns the
        // new instance.
        SubscribeChannlesActivity recreated = Robolectric.buildActivity(SubscribeChannlesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        assertFalse(recreated.isFinishing());
        ListView list = (ListView) recreated.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() == 1, 5000);
    }

    @Test
    public void aGuestIsAskedToLogInAndNothingIsSent() {
        ListView list = subChannels();
        list.getChildAt(0).findViewById(R.id.subscribe_item_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginAlertDialog);
        // Gives 500 ms of clock for any delayed request to go out before checking that none was
        // recorded.
        TestSupport.advance(500);
        assertNull(Server.get().last("Channel/subscribe"));
    }
}
