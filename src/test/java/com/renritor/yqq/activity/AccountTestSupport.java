package com.renritor.yqq.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.PersonalCenterFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test help of the account screens: the main screen's personal centre, a signed-in user, the next screen. */
public class AccountTestSupport {

    /** Signs in the seeded user 1001 (小明) as a login reply would. */
    public static void signIn() throws Exception {
        Account.get().onLogin(QApplication.getApp(), new JSONObject()
                .put("uid", "1001").put("user_sign", "sign-1001").put("user_name", "小明").put("mobile", "13800000001"));
        TestSupport.advance(10);
    }

    /** The main screen with its personal centre tab open. */
    public static NewMainActivity openPersonalCentre() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_setting).performClick();
        TestSupport.advance(10);
        return main;
    }

    public static PersonalCenterFragment centre(NewMainActivity main) {
        return (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.toolbar_setting);
    }

    /** Taps a row of the personal centre (0 the user, 1 profile, 2 settings, 3 labels, 4 join us). */
    public static void tapRow(NewMainActivity main, int position) {
        ListView list = (ListView) centre(main).getView().findViewById(R.id.personal_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestSupport.advance(10);
    }

    /** Builds the activity that from started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
