/*
 * Robolectric tests for the monitor-key grid in the subscriptions section: opening, deleting,
 * following, adding, reopening and the key limit. openGrid waits for the one key seeded for user
 * "1001". cell(row, column) picks a cell from a grid row, and the add cell follows the last key.
 * That puts it at row 0, column 1 with one key, and at row 3, column 1 with ten keys, so rows hold
 * three cells. Results from the editor screen are handed back with receiveResult, after which the
 * grid reloads its keys.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.AddMonitorKeyActivity;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.MonitorkeyItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MonitorKeysTest {

    @Before
    public void setUp() throws Exception {
        // Every test reads and changes the server's monitor_keys table, so the server has to be
        // running first.
        TestSupport.startServer();
    }

    /**
     * Returns once exactly one key is counted, which is the seeded 保温杯.
     */
    static UserMonitorKeysFragment openGrid(NewMainActivity main) {
        UserMonitorKeysFragment keys = (UserMonitorKeysFragment) SubscribeTestSupport.section(main, R.id.section_monitor_keys);
        TestSupport.waitFor(() -> keys.getKeyCount() == 1, 20000);
        return keys;
    }

    /**
     * Adapter position row + 1 holds grid row `row`, so position 0 is skipped. Each adapter row is
     * a ViewGroup whose children are the cells, and column picks one of them.
     */
    static View cell(UserMonitorKeysFragment keys, int row, int column) {
        ListView list = (ListView) keys.refreshView.getRefreshableView();
        return ((ViewGroup) list.getAdapter().getView(row + 1, null, list)).getChildAt(column);
    }

    /** My keys in the grid; a tap opens the key's goods; a long press and the delete icon remove a key. */
    @Test
    public void monitorKeysGrid() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        UserMonitorKeysFragment keys = openGrid(main);
        MonitorkeyItemView key = (MonitorkeyItemView) cell(keys, 0, 0);
        assertEquals("保温杯", ((TextView) key.findViewById(R.id.key_name)).getText().toString());
        // The header count reads "共1件" for the one key.
        assertEquals("共1件", ((TextView) keys.getView().findViewById(R.id.monitor_all_count)).getText().toString());

        key.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        // The key travels to the goods list as a Parcelable extra named "data_key".
        assertEquals("保温杯", ((MonitorKey) started.getParcelableExtra("data_key")).name);

        // A long press puts the grid into delete mode.
        key.performLongClick();
        // The cell is built again from the adapter, so that it shows the delete icon the long
        // press turned on.
        key = (MonitorkeyItemView) cell(keys, 0, 0);
        assertEquals(View.VISIBLE, key.findViewById(R.id.key_delete).getVisibility());
        key.findViewById(R.id.key_delete).performClick();
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        // The positive answer deletes the key on the server.
        TestSupport.waitFor(() -> Data.findAll("monitor_keys", "uid", "1001").isEmpty(), 20000);
        // The grid has to reload its key count as well.
        TestSupport.waitFor(() -> keys.getKeyCount() == 0, 20000);
        // With no keys left, the first cell is the empty placeholder view.
        assertTrue(cell(keys, 0, 0) instanceof com.renritor.yqq.view.MonitorkeyItemEmptyView);
    }

    @Test
    public void keyGoodsAndFollow() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        UserMonitorKeysFragment keys = openGrid(main);
        cell(keys, 0, 0).performClick();
        // The key's goods list is checked to be a GoodsListActivity started from main.
        GoodsListActivity goods = AccountTestSupport.next(main, GoodsListActivity.class);
        BaseGoodsListFragment list = (BaseGoodsListFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListView view = list.getDesplayList().getRefreshableView();
        // Only data rows are counted, not header or footer rows.
        TestSupport.waitFor(() -> view.getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount() == 1, 20000);

        // On this screen follow_btn toggles the key: the first tap removes it on the server.
        goods.findViewById(R.id.follow_btn).performClick();
        TestSupport.waitFor(() -> Data.findAll("monitor_keys", "uid", "1001").isEmpty(), 20000);
        goods.findViewById(R.id.follow_btn).performClick();
        // The second tap adds it back, so exactly one row returns.
        TestSupport.waitFor(() -> Data.findAll("monitor_keys", "uid", "1001").size() == 1, 20000);
    }

    /** The add cell opens the editor with the server's hot keywords; the picked one is stored and shows in the grid. */
    @Test
    public void addMonitorKey() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        UserMonitorKeysFragment keys = openGrid(main);
        cell(keys, 0, 1).performClick();
        // The add cell starts the editor for a result; the same request intent is used later to
        // hand the result back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddMonitorKeyActivity add = Robolectric.buildActivity(AddMonitorKeyActivity.class, request).setup().get();
        // The hot keyword list sits inside hot_keys_list under the platform's list id.
        ListView hot = (ListView) add.findViewById(R.id.hot_keys_list).findViewById(android.R.id.list);
        // The server offers four hot keywords, counted without header and footer rows.
        TestSupport.waitFor(() -> hot.getAdapter().getCount() - hot.getHeaderViewsCount() - hot.getFooterViewsCount() == 4, 20000);
        // Headers come before the data rows, so header count + 2 is the third keyword.
        int third = hot.getHeaderViewsCount() + 2;
        assertEquals("充电宝", ((TextView) hot.getAdapter().getView(third, null, hot).findViewById(R.id.keyword_name)).getText().toString());
        // The built row, its position and its id are all passed to the click.
        hot.performItemClick(hot.getAdapter().getView(third, null, hot), third, third);
        add.findViewById(R.id.key_submit).performClick();
        TestSupport.waitFor(add::isFinishing, 20000);
        // The new key is stored second for user "1001", after the seeded one.
        assertEquals("充电宝", Data.findAll("monitor_keys", "uid", "1001").getJSONObject(1).getString("name"));

        // Handing back RESULT_OK, with no data, makes the grid reload its keys.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> keys.getKeyCount() == 2, 20000);
        // The new key takes cell (0, 1), where the add cell stood.
        assertEquals("充电宝", ((TextView) cell(keys, 0, 1).findViewById(R.id.key_name)).getText().toString());
    }

    /** An ended key asks first; "yes" re-opens it in the editor and the server takes it up again. */
    @Test
    public void reopenEndedKey() throws Exception {
        // The seeded key is marked ended before the grid loads.
        Data.find("monitor_keys", "name", "保温杯").put("is_end", 1);
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        UserMonitorKeysFragment keys = openGrid(main);
        // For an ended key, the tap shows a dialog instead of opening the goods.
        cell(keys, 0, 0).performClick();
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddMonitorKeyActivity add = Robolectric.buildActivity(AddMonitorKeyActivity.class, request).setup().get();
        // The editor opens with the ended key's name already filled in.
        assertEquals("保温杯", ((TextView) add.findViewById(R.id.key_input)).getText().toString());
        add.findViewById(R.id.key_submit).performClick();
        TestSupport.waitFor(add::isFinishing, 20000);
        // Submitting keeps a single row, so reopening does not add a duplicate.
        assertEquals(1, Data.findAll("monitor_keys", "uid", "1001").size());
        // The server removes is_end from the reopened key.
        assertEquals(null, Data.find("monitor_keys", "name", "保温杯").get("is_end"));

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        // After the result, the reloaded key is no longer marked ended.
        TestSupport.waitFor(() -> !keys.monitorKeys.get(0).isEnd, 20000);
        cell(keys, 0, 0).performClick();
        // The same tap now opens the goods list directly.
        assertEquals(GoodsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The limit: with 10 keys the add cell is disabled and explains the limit instead of opening the editor. */
    @Test
    public void keyLimit() throws Exception {
        // Nine added keys plus the seeded one make ten.
        for (int i = 0; i < 9; i++) {
            // Each added row belongs to user "1001" and gets a distinct name, "词0" to "词8".
            Data.add("monitor_keys", com.alibaba.fastjson.JSONObject.parseObject("{\"uid\":\"1001\",\"name\":\"词" + i + "\"}"));
        }
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        // openGrid waits for one key, so the section is read directly here and the wait is for
        // ten.
        UserMonitorKeysFragment keys = (UserMonitorKeysFragment) SubscribeTestSupport.section(main, R.id.section_monitor_keys);
        TestSupport.waitFor(() -> keys.getKeyCount() == 10, 20000);
        // With ten keys the add cell is the eleventh: rows 0 to 2 hold nine, row 3 column 0 holds
        // the tenth, and column 1 is the add cell.
        cell(keys, 3, 1).performClick();
        // No editor is started for a result when the limit is reached.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        CommonAlertDialog dialog = (CommonAlertDialog) ShadowDialog.getLatestDialog();
        // Instead, a dialog explaining the limit is showing.
        assertTrue(dialog.isShowing());
    }
}
