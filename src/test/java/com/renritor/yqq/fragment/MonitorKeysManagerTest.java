/*
 * Robolectric tests for the monitor-key manager, opened with the "管理" button over the key grid.
 * openManager goes to the "关键词监控" row, waits for the grid's single key, and builds the manager
 * activity that the button started. Each test taps the key's row and answers the dialogs that
 * follow; a delete is checked both in the server's monitor_keys table and in the list's adapter.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MonitorKeysManagerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** The keys manager, opened by "管理" over my monitor keys. */
    static CommonFragmentActivity openManager() throws Exception {
        // The grid helper from the key-grid tests waits until exactly one key is loaded.
        NewMainActivity main = SubscribeTestSupport.openRow("关键词监控");
        UserMonitorKeysFragment keys = MonitorKeysTest.openGrid(main);
        keys.getView().findViewById(R.id.monitor_manage).performClick();
        // The manager is a generic fragment host; next checks that the started activity is that
        // class.
        return AccountTestSupport.next(main, CommonFragmentActivity.class);
    }

    /**
     * The manager's key list, found by its id in the hosting activity.
     */
    static ListView list(CommonFragmentActivity activity) {
        return (ListView) activity.findViewById(R.id.monitor_manager_list);
    }

    /** A tap on a key, "否" and the confirmation delete it; back closes the screen. */
    @Test
    public void deleteFromManager() throws Exception {
        CommonFragmentActivity manager = openManager();
        ListView list = list(manager);
        // The single key seeded for user 1001 fills one row.
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the key's row shows a dialog asking whether to open its goods.
        list.getAdapter().getView(0, null, list).performClick();
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button2).performClick();
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        // The delete counts only once the server holds no keys for user "1001".
        TestSupport.waitFor(() -> Data.findAll("monitor_keys", "uid", "1001").isEmpty(), 20000);
        // The list also has to refresh to zero rows; the server change alone does not prove that.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 0, 20000);
        manager.findViewById(R.id.monitor_manager_back).performClick();
        // The back button finishes the manager screen.
        assertTrue(manager.isFinishing());
    }

    /** "是" opens the key's goods; a tap opens a goods' detail. */
    @Test
    public void monitorGoodsList() throws Exception {
        CommonFragmentActivity manager = openManager();
        ListView list = list(manager);
        // The same row tap shows the question dialog, and its positive button, "是", opens the
        // key's goods.
        list.getAdapter().getView(0, null, list).performClick();
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        // The goods screen uses the same host activity and is built from the intent the manager
        // started.
        CommonFragmentActivity goods = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        // The title quotes the key's name.
        assertEquals("“保温杯”的商品", ((TextView) goods.findViewById(R.id.monitor_goods_title)).getText().toString());
        MonitorGoodsListFragment fragment = (MonitorGoodsListFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // One goods item is stored for the key 保温杯.
        TestSupport.waitFor(() -> fragment.goodsList.size() == 1, 20000);
        assertEquals("保温杯 500ml", ((Goods) fragment.goodsList.get(0)).name);

        ListView goodsList = (ListView) fragment.listView.getRefreshableView();
        // Position 1 is clicked for the single goods item.
        goodsList.performItemClick(null, 1, 1);
        // The class name is compared as a string because that detail activity is not imported
        // here.
        assertEquals("com.renritor.yqq.activity.GoodsDetailActivity1", shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }
}
