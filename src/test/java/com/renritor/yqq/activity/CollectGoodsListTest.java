/*
 * Tests the collection screen against the collections table of the test server: the first load, a
 * refresh by a pull gesture, an uncollect done on another screen, the guest case, and where each
 * kind of entry leads. open, tap and pullDown are the shared steps. tap turns an entry index into
 * a list position past the pull header and returns the intent that the tap started.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collection and opening its entries. */
@RunWith(RobolectricTestRunner.class)
public class CollectGoodsListTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * A fresh main screen is built only to call startActivity from it. The started screen is then
     * built from that intent.
     */
    static CollectGoodsListFragmentActivity open() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        CollectGoodsListFragmentActivity.startActivity(main);
        return AccountTestSupport.next(main, CollectGoodsListFragmentActivity.class);
    }

    /** Taps entry index of the list (its rows come after the pull header). */
    static Intent tap(CollectGoodsListFragmentActivity activity, int index) {
        ListView list = activity.listView.getRefreshableView();
        // For example, with one header view, entry 0 is list position 1.
        int position = index + list.getHeaderViewsCount();
        // The row view comes from the adapter and is passed to performItemClick, so the item
        // listener gets the same view, position and id as it would from a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger pulling the list down from its top. */
    public static void pullDown(View view) {
        // The gesture goes down at y 10, makes twenty moves 30 px apart at 10 ms steps up to y
        // 610, then lifts at 250 ms. That is a 600 px drag down from near the top.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, 610, 0));
    }

    @Test
    public void theListShowsTheCollectionAndPullingAsksAgain() {
        GoodsDetailTest.signIn();
        CollectGoodsListFragmentActivity activity = open();
        // The adapter shows four entries while goodsList holds only one, so goodsList counts just
        // part of what the list shows.
        TestSupport.waitFor(() -> activity.adapter.getCount() == 4, 5000);
        assertEquals(1, activity.goodsList.size());

        JSONObject row = JSONObject.parseObject("{\"uid\":\"1001\",\"object_type\":\"0\",\"goods_id\":\"9003\","
                + "\"goods_info\":{\"id\":9003,\"name\":\"运动水壶\",\"price\":25}}");
        // The new row exists only on the server. The count can rise to 5 only if the pull asked
        // the server again, and the new entry is expected at position 0.
        Data.add("collections", row);
        pullDown(activity.listView);
        TestSupport.waitFor(() -> activity.adapter.getCount() == 5, 5000);
        assertEquals("运动水壶", ((com.alibaba.fastjson.JSON.parseObject(activity.adapter.getItem(0).toString()))
                .getJSONObject("goods_info")).getString("name"));
    }

    /** An uncollect made on the goods' detail leaves my collection without a pull. */
    @Test
    public void anUncollectElsewhereLeavesTheList() {
        GoodsDetailTest.signIn();
        CollectGoodsListFragmentActivity activity = open();
        TestSupport.waitFor(() -> activity.adapter.getCount() == 4, 5000);
        // The goods is marked as collected, so tapping collect on its detail screen uncollects
        // 9001. The open list must drop it with no pull: from 4 entries to 3, and goodsList
        // becomes empty.
        Goods goods = new Goods();
        goods.id = 9001;
        goods.collection_status = true;
        GoodsDetailTest.open(goods).findViewById(R.id.goods_detail_collect).performClick();
        TestSupport.waitFor(() -> activity.adapter.getCount() == 3, 5000);
        assertEquals(0, activity.goodsList.size());
    }

    @Test
    public void aGuestGetsNoList() {
        CollectGoodsListFragmentActivity activity = open();
        // With no signIn, the screen is expected to show the no-more-collection toast and keep its
        // adapter empty.
        TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.erro_no_more_collection)), 5000);
        assertEquals(0, activity.adapter.getCount());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        GoodsDetailTest.signIn();
        CollectGoodsListFragmentActivity activity = open();
        TestSupport.waitFor(() -> activity.adapter.getCount() == 4, 5000);

        // Entries 0 to 3 are expected to open, in turn, an image screen, a shop web page, an
        // article page and a goods detail screen, each with its own extra.
        Intent image = tap(activity, 0);
        assertEquals(ArticleCollectImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://img.example/article/502-1.png", image.getStringExtra("image_path"));

        Intent web = tap(activity, 1);
        assertEquals(OrignalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://item.shop.example/9002.html", web.getStringExtra("url"));
        assertEquals("杯具专营店", ((Goods) web.getParcelableExtra("goods")).shop.dataBean.name);

        Intent article = tap(activity, 2);
        assertEquals(SimpleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://web.shop.example/article/501.html", article.getStringExtra("url_key"));

        Intent goods = tap(activity, 3);
        assertEquals(GoodsDetailActivity1.class.getName(), goods.getComponent().getClassName());
        assertEquals(9001, ((Goods) goods.getParcelableExtra("goods")).id);
    }

    /** A web goods collected without a price still opens its page. */
    @Test
    public void aWebGoodsWithoutAPriceOpens() {
        GoodsDetailTest.signIn();
        // The price is an empty string. The row is added before open, so it comes with the first
        // load (5 entries) and is expected at index 0.
        Data.add("collections", JSONObject.parseObject("{\"uid\":\"1001\",\"object_type\":\"2\",\"goods_info\":"
                + "{\"goods_id\":9003,\"title\":\"运动水壶\",\"price\":\"\",\"url\":\"http://item.shop.example/9003.html\"}}"));
        CollectGoodsListFragmentActivity activity = open();
        TestSupport.waitFor(() -> activity.adapter.getCount() == 5, 5000);
        assertEquals("http://item.shop.example/9003.html", tap(activity, 0).getStringExtra("url"));
    }
}
