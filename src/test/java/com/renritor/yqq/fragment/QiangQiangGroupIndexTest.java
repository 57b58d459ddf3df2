/*
 * Opens the 抢抢团 index from the personal centre and checks its three grids of group-buy goods
 * against the data served in tests. The index activity is taken from the start request of the main
 * screen. The test waits for the repeat-buy grid to fill and checks the counts of the first-buy
 * and free grids. It then taps a cell and the section's more link and checks which activity each
 * one starts.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.activity.GroupBuyActivityDetailActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.QiangQiangGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QiangQiangGroupIndexTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void theIndexShowsThreeSectionsAndOpensGoodsAndMoreLists() {
        // the personal centre's row 抢抢团
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        SubscribeTestSupport.tapRow(main, main.getString(R.string.qiang_qiang_group));
        CommonFragmentActivity index = AccountTestSupport.next(main, CommonFragmentActivity.class);
        GridView repeat = (GridView) index.findViewById(R.id.gv_repeat_buy);
        // The grid fills asynchronously, so the test waits up to 10 seconds for its three items
        // before reading any text.
        TestSupport.waitFor(() -> repeat.getAdapter().getCount() == 3, 10000);
        assertEquals("买过还能再买", TestSupport.text(index.getWindow().getDecorView(), R.id.tv_repeat_title));
        // The more link carries the section's total, here 3, the same as the grid's count.
        assertEquals("共3件，更多“重复团”点击进入>", TestSupport.text(index.getWindow().getDecorView(), R.id.tv_repeat_add));
        assertEquals(1, ((GridView) index.findViewById(R.id.gv_first_buy)).getAdapter().getCount());
        assertEquals(2, ((GridView) index.findViewById(R.id.gv_free_buy)).getAdapter().getCount());
        // getView with a null convertView inflates a fresh cell, so its text can be read without
        // the grid being laid out.
        View cell = repeat.getAdapter().getView(0, null, repeat);
        assertEquals("重复团电热水壶", ((TextView) cell.findViewById(R.id.repeat_name_text)).getText().toString());
        // a goods opens its group-buy detail
        repeat.performItemClick(cell, 0, 0);
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(GroupBuyActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "more" opens the whole section
        index.findViewById(R.id.tv_repeat_add).performClick();
        QiangQiangGroupActivity list = AccountTestSupport.next(index, QiangQiangGroupActivity.class);
        // The 重复团 list is recognised by the request it sends: Tuan/getGoodsList with type 4. The
        // test waits until a request with that parameter has been seen.
        TestSupport.waitFor(() -> "4".equals(TestSupport.waitForRequest("Tuan/getGoodsList", 10000).param("type")), 10000);
        assertEquals("重复团", ((TextView) list.findViewById(R.id.title).findViewById(R.id.title_text)).getText().toString());
    }
}
