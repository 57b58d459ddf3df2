/*
 * Starts DownloadDataService with a goods-list address, an action name and an extras bundle.
 * Checks that a local broadcast with that action arrives carrying the same bundle under
 * "extra_data" (tag_id 7 here).
 */
package com.renritor.yqq.app;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Goods downloaded in the background. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDownloadTest {

    @Test
    public void downloadedGoodsAreAnnounced() {
        TestSupport.startServer();
        final List<Intent> heard = new ArrayList<Intent>();
        // The receiver is registered before the service starts so that the broadcast can't be
        // missed. It only collects intents, for the wait below.
        LocalBroadcastManager.getInstance(QApplication.getApp()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("shop_goods_ready"));
        Bundle extras = new Bundle();
        extras.putInt("tag_id", 7);
        Intent intent = new Intent(QApplication.getApp(), DownloadDataService.class)
                .putExtra("url", "http://api.example/index.php/Mobile/Goods/getGoodsList?tag_id=7")
                .putExtra("action", "shop_goods_ready").putExtra("extras", extras);
        // create() then startCommand with flags 0 and start id 1 puts the intent through
        // onStartCommand, just as a start of the service would.
        Robolectric.buildService(DownloadDataService.class, intent).create().startCommand(0, 1);
        TestSupport.waitFor(() -> heard.size() == 1, 5000);
        assertEquals(7, heard.get(0).getBundleExtra("extra_data").getInt("tag_id"));
    }
}
