package com.renritor.yqq.fragment;

import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.AccountTestSupport;
import com.renritor.yqq.activity.NewMainActivity;

/** Test help for the subscriptions: the personal centre's rows that lead to their screens. */
public class SubscribeTestSupport {

    /** The main screen, signed in as 1001, after a tap on the personal centre's row of that text. */
    public static NewMainActivity openRow(String text) throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        tapRow(main, text);
        return main;
    }

    /** Taps the personal centre's row of that text. */
    public static void tapRow(NewMainActivity main, String text) {
        ListView list = (ListView) AccountTestSupport.centre(main).getView().findViewById(R.id.personal_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                TestSupport.advance(10);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The fragment of a main-screen section. */
    public static Object section(NewMainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + id);
    }

    /** Long-presses the list row at adapter position (header views counted). */
    public static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        TestSupport.advance(10);
    }
}
