package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.MyChannelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area 2: editing my channels (J2.18), in the main screen's pull-down tag view. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest {

    @Test
    public void aTappedOtherTagJoinsMyChannelsAndIsSaved() throws Exception {
        TestSupport.startServer();
        AccountTestSupport.signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TagHelper.get(main).updateCheckedTags();
        TestSupport.waitFor(() -> TagHelper.get(main).getCheckedTags(main).size() == 2
                && TagHelper.get(main).getAllTags().size() == 4, 5000);
        MyChannelView tags = (MyChannelView) main.findViewById(R.id.my_channel_view);
        main.pullDownTagView();
        TestSupport.advance(100);

        GridView others = (GridView) tags.getChildAt(3);
        assertEquals("秒杀", ((Tag) others.getAdapter().getItem(0)).tag_name);
        others.performItemClick(others.getChildAt(0), 0, 0);
        TestSupport.advance(100);
        GridView mine = (GridView) tags.getChildAt(1);
        assertEquals("秒杀", ((Tag) mine.getAdapter().getItem(2)).tag_name);
        TestSupport.waitFor(() -> TagHelper.get(main).getCheckedTags(main).size() == 3, 5000);
        StringBuilder saved = new StringBuilder();
        for (Object row : Data.findAll("user_tags", "uid", "1001")) {
            saved.append(((JSONObject) row).getString("tag_id")).append(' ');
        }
        assertEquals("9 1 3 ", saved.toString());
    }
}
