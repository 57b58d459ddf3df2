/*
 * Robolectric tests for signing in and for signing up by e-mail, both started from the personal
 * centre. Each test taps the centre's first row, accepts the login prompt and arrives at
 * LoginOrSignActivity. The first test tries a wrong password and then the right one, and checks
 * that the centre then shows the user. The second test registers through SignAcitivity, feeds that
 * screen's result back to the login screen, and checks that the new account ends up logged in.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Login and sign-up requests go to this server, and the test reads new users from its Data
        // store.
        TestSupport.startServer();
    }

    /** Personal centre, login row, the prompt, the login screen; the centre then shows the user. */
    @Test
    public void signInFromThePersonalCentre() {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        // For a guest, row 0 opens a login prompt; button1 is its positive button.
        AccountTestSupport.tapRow(main, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        LoginOrSignActivity login = AccountTestSupport.next(main, LoginOrSignActivity.class);
        assertEquals("attention", login.tag);

        ((EditText) login.findViewById(R.id.login_account)).setText("xiaoming@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        // A wrong password is answered with the error toast and leaves the account logged out.
        TestSupport.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 5000);
        assertFalse(Account.get().isLogined());

        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the login screen; the wait allows up to 5 s for the server
        // round trip.
        TestSupport.waitFor(() -> login.isFinishing(), 5000);
        assertTrue(Account.get().isLogined());
        // Row 0 of the centre's list changes to the user's name once login completes.
        assertEquals("小明", AccountTestSupport.centre(main).userAdapter.getItem(0));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.login_state).getVisibility());
    }

    /** Sign up by e-mail; the new account comes back to the login screen and signs in. */
    @Test
    public void signUpWithEmailAndPassword() {
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        LoginOrSignActivity login = AccountTestSupport.next(main, LoginOrSignActivity.class);
        login.findViewById(R.id.sign_email).performClick();
        // The e-mail sign-up is started for a result, so its intent is taken from the shadow and
        // SignAcitivity is built from that intent by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        SignAcitivity sign = org.robolectric.Robolectric.buildActivity(SignAcitivity.class, forResult.intent).setup().get();

        ((EditText) sign.findViewById(R.id.sign_email_input)).setText("xiaoming@example.com");
        ((EditText) sign.findViewById(R.id.sign_password_input)).setText("secret");
        sign.findViewById(R.id.sign_btn).performClick();
        // An address that is already registered is refused with a toast, and the sign-up screen
        // stays open.
        TestSupport.waitFor(() -> ShadowToast.showedToast("该邮箱已注册过"), 5000);
        assertFalse(sign.isFinishing());

        ((EditText) sign.findViewById(R.id.sign_email_input)).setText(" new@example.com ");
        sign.findViewById(R.id.sign_btn).performClick();
        TestSupport.waitFor(() -> sign.isFinishing(), 5000);
        assertNotNull(Data.find("users", "email", "new@example.com"));
        // Result code 30 is what a successful sign-up hands back to the login screen.
        assertEquals(30, shadowOf(sign).getResultCode());
        Intent result = shadowOf(sign).getResultIntent();
        assertEquals("new@example.com", result.getStringExtra("email"));

        // Delivering that result to the login screen makes it sign in with the new account and
        // finish. The expected user name, "new", matches the part of the address before the @.
        shadowOf(login).receiveResult(forResult.intent, 30, result);
        TestSupport.waitFor(() -> login.isFinishing(), 5000);
        assertTrue(Account.get().isLogined());
        assertEquals("new", Account.get().getUser_name());
    }
}
