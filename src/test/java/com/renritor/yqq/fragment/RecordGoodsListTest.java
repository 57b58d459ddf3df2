/*
 * Tests the browsing history list: its order, opening a goods from it, and liking or disliking
 * with a reason. openHistory first opens the detail screen for each given goods through
 * GoodsDetailTest.open. It then adds a new RecordGoodsListFragment to a fresh main screen and lets
 * the looper run. popupButton opens a row's more-popup and returns one of its buttons, and reasons
 * returns the list of the last dialog, so the tests can tap a reason after each button.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.renritor.yqq.activity.GoodsDetailTest;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The browsing history, opening from it, like / dislike with a reason. */
@RunWith(RobolectricTestRunner.class)
public class RecordGoodsListTest {

    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Only id and name are set; the rest of the Goods keeps its defaults.
     */
    static Goods goods(long id, String name) {
        Goods goods = new Goods();
        goods.id = id;
        goods.name = name;
        return goods;
    }

    /** The history in the main screen, after the user looked at the given goods. */
    RecordGoodsListFragment openHistory(Goods... seen) {
        for (Goods goods : seen) {
            GoodsDetailTest.open(goods);
        }
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The fragment is added by hand to main_container rather than reached through the main
        // screen's navigation.
        RecordGoodsListFragment fragment = new RecordGoodsListFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commit();
        // commit only schedules the transaction, so the looper is advanced before the fragment is
        // returned.
        TestSupport.advance(10);
        return fragment;
    }

    static ListView list(RecordGoodsListFragment fragment) {
        return fragment.topRefreshView.getRefreshableView();
    }

    /** Opens the popup of a row and gives its button index (0 like, 1 dislike). */
    static View popupButton(ListView list, int position, int index) {
        // A fresh row view from getView is used, so the popup opens without the list being laid
        // out.
        list.getAdapter().getView(position, null, list).findViewById(R.id.goods_more_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((ViewGroup) popup.getContentView().findViewById(R.id.popup_buttons)).getChildAt(index);
    }

    /** The list of the reason dialog shown last. */
    static ListView reasons() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reason list is taken as the first child of the dialog's content view.
        return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theHistoryListsTheGoodsSeenLastFirst() {
        RecordGoodsListFragment fragment = openHistory(goods(8001, "台灯"), goods(8002, "插线板"));
        assertEquals(2, fragment.listAdapter.getCount());
        // The goods seen last comes first, since 插线板 was opened after 台灯.
        assertEquals("插线板", fragment.listAdapter.getItem(0).name);

        GoodsDetailTest.open(goods(8001, "台灯"));
        com.renritor.yqq.activity.CollectGoodsListTest.pullDown(fragment.topRefreshView);
        TestSupport.advance(10);
        // Seeing 台灯 again and pulling down moves it back to the top while the count stays 2, so a
        // goods seen twice is listed once.
        assertEquals("台灯", fragment.listAdapter.getItem(0).name);
        assertEquals(2, fragment.listAdapter.getCount());
    }

    @Test
    public void aTapOpensTheGoods() {
        RecordGoodsListFragment fragment = openHistory(goods(8003, "保温饭盒"));
        ListView list = list(fragment);
        // Positions are offset by the header count, so the first goods row sits at the index equal
        // to the number of headers.
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals(8003, ((Goods) intent.getParcelableExtra("goods")).id);
    }

    @Test
    public void likingAndDislikingTellTheServerWhy() {
        GoodsDetailTest.signIn();
        RecordGoodsListFragment fragment = openHistory(goods(8004, "雨伞"), goods(8005, "拖鞋"));
        ListView list = list(fragment);
        int position = list.getHeaderViewsCount();
        // Liking first adds the goods to collections, and the chosen reason then stores a like.
        // The first row is 8005, 拖鞋.
        popupButton(list, position, 0).performClick();
        TestSupport.waitFor(() -> Data.find("collections", "goods_id", "8005") != null, 15000);
        shadowOf(reasons()).performItemClick(0);
        TestSupport.waitFor(() -> Data.find("likes", "goods_id", "8005") != null, 15000);
        // the lists mark the goods liked
        assertEquals(8005, fragment.goodsList.get(0).id);
        // The first goods in the list now has a digg_num of 1.
        assertEquals(1, fragment.goodsList.get(0).digg_num);

        popupButton(list, position, 1).performClick();
        shadowOf(reasons()).performItemClick(0);
        // Disliking with a reason removes the row, leaving only 雨伞, and stores a dislike. The
        // earlier collection of 8005 is then removed as well.
        TestSupport.waitFor(() -> fragment.listAdapter.getCount() == 1, 15000);
        assertNotNull(Data.find("dislikes", "goods_id", "8005"));
        assertEquals("雨伞", fragment.listAdapter.getItem(0).name);
        TestSupport.waitFor(() -> Data.find("collections", "goods_id", "8005") == null, 15000);
    }
}
