/*
 * Checks the watched-goods screen of a signed-in user: it lists one goods whose row opens to a
 * price chart, and its button leads to the cart page.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Watched goods with the price chart. */
@RunWith(RobolectricTestRunner.class)
public class AttentionGoodsListTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void aWatchedGoodsOpensItsPriceChartAndTheCartIsAtHand() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        GoodsDetailTest.signIn();
        AttentionGoodsListActivity.startActivity(main);
        // The screen is built from the intent that startActivity left on the main screen, the way
        // the system would start it.
        AttentionGoodsListActivity activity = Robolectric.buildActivity(AttentionGoodsListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // waitFor pumps the main looper until the list reply has been handled. If the count never
        // reaches 1, the test fails after five seconds of real time.
        TestSupport.waitFor(() -> activity.adapter.getCount() == 1, 5000);
        ListView list = activity.listView;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("纯棉T恤 两件装", ((TextView) row.findViewById(R.id.attention_goods_name)).getText().toString());
        // The row starts collapsed. Tapping its toggle area shows the content, changes the label
        // to "收起", and fills the chart, whose first data set is expected to hold three points.
        assertEquals(View.GONE, row.findViewById(R.id.attention_goods_content).getVisibility());
        row.findViewById(R.id.attention_goods_toggle_layout).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.attention_goods_content).getVisibility());
        assertEquals("收起", ((TextView) row.findViewById(R.id.attention_goods_toggle)).getText().toString());
        assertEquals(3, ((com.db.chart.view.LineChartView) row.findViewById(R.id.attention_goods_chart)).getData().get(0).size());

        activity.findViewById(R.id.follow_btn).performClick();
        MyCartActivity page = AccountTestSupport.next(activity, MyCartActivity.class);
        // The cart screen is expected to load its fixed CART_URL in its web view.
        assertEquals(MyCartActivity.CART_URL, shadowOf((android.webkit.WebView) page.findViewById(R.id.webviews)).getLastLoadedUrl());
    }
}
