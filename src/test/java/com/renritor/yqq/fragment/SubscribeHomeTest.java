/*
 * Robolectric tests for the "我的订阅" section of the main screen, against the test server started
 * before each test. Two tests open the section through the personal centre row, wait until
 * home.items holds 4 entries, and read the pull-to-refresh ListView by adapter position, where the
 * pull header takes position 0. They check the headers, a key row and a channel row, a tap that
 * opens a key's goods, and a long-press removal of the channel. The third test checks that an
 * already open label editor reloads from the server once the subscriptions have loaded.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.LabelEditActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.SubscribeNoticeDialog;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscribeHomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** My subscriptions list keys and channels under their headers; a tap opens the key's goods. */
    @Test
    public void subscriptionsHome() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("我的订阅");
        SubscribeHomeFragment home = (SubscribeHomeFragment) SubscribeTestSupport.section(main, R.id.section_subscribe);
        // Four items: the keys' header and key at positions 1 and 2, and the channel's section
        // ending with the channel row at position 4.
        TestSupport.waitFor(() -> home.items.size() == 4, 20000);
        ListView list = (ListView) home.listView.getRefreshableView();
        // Opening the section shows a SubscribeNoticeDialog; it is dismissed before the list is
        // used.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeNoticeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // getView builds each row fresh from the adapter, so no layout pass is needed to read its
        // text.
        TextView header = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_title);
        assertEquals("关键词", header.getText().toString());
        android.view.View key = list.getAdapter().getView(2, null, list);
        assertEquals("#保温杯#", ((TextView) key.findViewById(R.id.item_title)).getText().toString());
        // The title wraps the key's name in # marks, while the subtitle shows the key's full
        // words.
        assertEquals("保温杯 500ml", ((TextView) key.findViewById(R.id.subscribe_item_subtitle)).getText().toString());
        assertEquals("首页推荐", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.item_title)).getText().toString());

        list.performItemClick(key, 2, 2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        // The MonitorKey passed as "data_key" carries the bare name "保温杯", without the # marks
        // shown in the title.
        assertEquals("保温杯", ((MonitorKey) started.getParcelableExtra("data_key")).name);
    }

    /** A long press and "确认移除" unsubscribes the channel; its section leaves the list. */
    @Test
    public void removeSubscription() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("我的订阅");
        SubscribeHomeFragment home = (SubscribeHomeFragment) SubscribeTestSupport.section(main, R.id.section_subscribe);
        TestSupport.waitFor(() -> home.items.size() == 4, 20000);
        ListView list = (ListView) home.listView.getRefreshableView();

        // Position 4 is the channel row "首页推荐".
        SubscribeTestSupport.longPress(list, 4);
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the removal is on button2.
        dialog.findViewById(android.R.id.button2).performClick();
        TestSupport.waitForRequest("Channel/subscribe", 20000);
        // The server's channel_follows table must lose every row of uid 1001, not only the request
        // being sent.
        TestSupport.waitFor(() -> Data.findAll("channel_follows", "uid", "1001").isEmpty(), 20000);
        // The whole channel section leaves, so items drop from 4 to 2: the keys' header and the
        // key.
        assertEquals(2, home.items.size());
        // the pull header, the keys' header and key, the "去发现" footer, the pull footer
        assertEquals(5, list.getAdapter().getCount());
        // The key row stays at position 2 after the removal.
        assertEquals("#保温杯#", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.item_title)).getText().toString());
    }

    /** The open label manager shows again what the server holds once my subscriptions have loaded. */
    @Test
    public void labelEditorFollowsSubscriptions() throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        // Row 3 of the personal centre opens the label editor; it shows 3 labels once loaded from
        // the server.
        AccountTestSupport.tapRow(main, 3);
        LabelEditActivity labels = AccountTestSupport.next(main, LabelEditActivity.class);
        ViewGroup layout = (ViewGroup) labels.findViewById(R.id.labellayout);
        TestSupport.waitFor(() -> layout.getChildCount() == 3, 20000);
        // a label made on another device
        Data.add("labels", com.alibaba.fastjson.JSONObject.parseObject("{\"owner\":\"1001\",\"name\":\"优品小店\",\"type\":\"shop\",\"ref_id\":\"21\"}"));

        // Only the subscriptions loading is triggered here; the label editor, still open, must
        // pick up the added label on its own, going from 3 to 4 children.
        SubscribeTestSupport.tapRow(main, "我的订阅");
        TestSupport.waitFor(() -> layout.getChildCount() == 4, 20000);
        // The new label is appended last and shown with a "  ×" suffix.
        assertEquals("优品小店  ×", ((TextView) layout.getChildAt(3)).getText().toString());
    }
}
