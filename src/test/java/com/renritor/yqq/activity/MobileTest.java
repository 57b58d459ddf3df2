/*
 * Robolectric tests for the phone-number flows: registering, resetting a password, binding a
 * number to a signed-in user, and the send-code button's countdown. Every flow runs from
 * InputMobileActivity to BindingMobileActivity. The static helpers enterMobile and typeCode chain
 * those two screens, and typeCode reads the code that the server stored under the number in Data.
 * The tests check the dialogs, which screens finish, the login screen's account field, and the
 * users records on the server.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.server.Data;
import com.renritor.yqq.view.MobileAndCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MobileTest {

    /**
     * Set by openLogin or by bindAMobileNumber, so the main screen stays referenced while the
     * later screens run.
     */
    NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Reaches the login screen from the personal centre, the same way LoginTest does.
     */
    LoginOrSignActivity openLogin() {
        main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.tapRow(main, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return AccountTestSupport.next(main, LoginOrSignActivity.class);
    }

    /** Types the number on the number screen and goes on to the code screen. */
    static BindingMobileActivity enterMobile(InputMobileActivity input, String mobile) {
        ((EditText) input.findViewById(R.id.mobile_input)).setText(mobile);
        input.findViewById(R.id.next_btn).performClick();
        // The number is checked with the server first, so the test waits until the input screen
        // actually starts the next screen.
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(input).peekNextStartedActivity() != null, 5000);
        return AccountTestSupport.next(input, BindingMobileActivity.class);
    }

    /** Taps "send code" and types the code the server sent to the number. */
    static void typeCode(BindingMobileActivity binding) {
        // Waits until the server has stored a code for the number and the countdown has started at
        // 60, its value right after a send.
        binding.sendCodeButton.performClick();
        TestSupport.waitFor(() -> Data.obj("sms_codes").getString(binding.mobileNumber) != null && binding.countdown == 60, 5000);
        ((EditText) binding.findViewById(R.id.code_input)).setText(Data.obj("sms_codes").getString(binding.mobileNumber));
    }

    static String dialogText(Dialog dialog) {
        // Only MobileAndCodeDialog has this title view; any other dialog yields "", so comparisons
        // with it fail instead of casting wrongly.
        return dialog instanceof MobileAndCodeDialog ? ((TextView) dialog.findViewById(R.id.title)).getText().toString() : "";
    }

    /** Register a new number; the number comes back to the login screen, both number screens close. */
    @Test
    public void registerWithAMobileNumber() {
        LoginOrSignActivity login = openLogin();
        login.findViewById(R.id.sign_mobile).performClick();
        InputMobileActivity input = AccountTestSupport.next(login, InputMobileActivity.class);

        ((EditText) input.findViewById(R.id.mobile_input)).setText("13800000001");
        // 13800000001 is already registered, so the next tap shows the "user already exists"
        // dialog instead of the code screen.
        input.findViewById(R.id.next_btn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MobileAndCodeDialog, 5000);
        assertEquals("手机号对应的用户已存在，请直接登录。忘记密码？请使用手机号找回~", dialogText(ShadowDialog.getLatestDialog()));

        // A number that is not registered goes on to the code screen.
        BindingMobileActivity binding = enterMobile(input, "13900000009");
        typeCode(binding);
        ((EditText) binding.findViewById(R.id.password_input)).setText("pass99");
        binding.findViewById(R.id.submit_btn).performClick();
        // Success is reported in a CommonAlertDialog; confirming it with button1 closes the number
        // screens.
        TestSupport.waitFor(() -> binding.findViewById(R.id.submit_btn) != null && ShadowDialog.getLatestDialog() instanceof com.renritor.yqq.app.CommonAlertDialog, 5000);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.advance(10);

        // The new user is stored with the password that was typed.
        assertEquals("pass99", Data.find("users", "mobile", "13900000009").getString("password"));
        assertTrue(binding.isFinishing());
        assertTrue(input.isFinishing());
        // The registered number is filled into the login screen's account field.
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
    }

    /** A new password for a registered number; a wrong code changes nothing. */
    @Test
    public void resetAForgottenPassword() {
        LoginOrSignActivity login = openLogin();
        login.findViewById(R.id.forget_password).performClick();
        InputMobileActivity input = AccountTestSupport.next(login, InputMobileActivity.class);
        BindingMobileActivity binding = enterMobile(input, "13800000001");
        typeCode(binding);
        ((EditText) binding.findViewById(R.id.password_input)).setText("newpass");
        ((EditText) binding.findViewById(R.id.repassword_input)).setText("newpass");
        // The real code is kept so a code that surely differs can be typed: 111111 if the real
        // code is 000000, otherwise 000000.
        String code = ((EditText) binding.findViewById(R.id.code_input)).getText().toString();
        ((EditText) binding.findViewById(R.id.code_input)).setText("000000".equals(code) ? "111111" : "000000");
        binding.findViewById(R.id.submit_btn).performClick();
        // A wrong code shows "验证码错误", and the stored password stays 123456.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && "验证码错误".equals(dialogText(ShadowDialog.getLatestDialog())), 5000);
        assertEquals("123456", Data.find("users", "mobile", "13800000001").getString("password"));

        ((EditText) binding.findViewById(R.id.code_input)).setText(code);
        binding.findViewById(R.id.submit_btn).performClick();
        // With the right code the reset succeeds and the code screen finishes.
        TestSupport.waitFor(() -> binding.isFinishing(), 5000);
        assertEquals("newpass", Data.find("users", "mobile", "13800000001").getString("password"));
        assertTrue(input.isFinishing());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
    }

    /** A signed-in user binds a free number; a taken one is refused. */
    @Test
    public void bindAMobileNumber() throws Exception {
        main = AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        // Opens the number screen directly with the arguments a signed-in user's binding uses.
        InputMobileActivity.startActivity(main, "bangding", "1");
        InputMobileActivity input = AccountTestSupport.next(main, InputMobileActivity.class);

        ((EditText) input.findViewById(R.id.mobile_input)).setText("13800000002");
        // 13800000002 already belongs to a user, so it is refused with the same "already exists"
        // dialog.
        input.findViewById(R.id.next_btn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MobileAndCodeDialog, 5000);
        assertEquals("手机号对应的用户已存在，请直接登录。忘记密码？请使用手机号找回~", dialogText(ShadowDialog.getLatestDialog()));

        BindingMobileActivity binding = enterMobile(input, "13700000007");
        typeCode(binding);
        // Binding is submitted with the code alone; no password field is filled.
        binding.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.renritor.yqq.app.CommonAlertDialog, 5000);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.advance(10);
        // The new number is saved both in the server's record for 1001 and in the signed-in
        // Account.
        assertEquals("13700000007", Data.find("users", "uid", "1001").getString("mobile"));
        assertEquals("13700000007", Account.get().getUser_Mobile_Number());
        assertTrue(binding.isFinishing());
        assertTrue(input.isFinishing());
    }

    /** The code button counts down 60 s after a send, then can be used again. */
    @Test
    public void theCodeButtonCountsDownSixtySeconds() {
        LoginOrSignActivity login = openLogin();
        login.findViewById(R.id.sign_mobile).performClick();
        BindingMobileActivity binding = enterMobile(AccountTestSupport.next(login, InputMobileActivity.class), "13900000008");
        typeCode(binding);
        // One second after the send, the button reads 59 s and is disabled.
        TestSupport.advance(1000);
        assertEquals("重新发送\n验证码59s", binding.sendCodeButton.getText().toString());
        assertFalse(binding.sendCodeButton.isEnabled());
        // At 1000 + 58000 = 59000 ms the button is still disabled; 3000 ms more passes the 60 s
        // mark.
        TestSupport.advance(58000);
        assertFalse(binding.sendCodeButton.isEnabled());
        TestSupport.advance(3000);
        assertTrue(binding.sendCodeButton.isEnabled());
        // Once the countdown ends, the button text loses its seconds and the button can be tapped
        // again.
        assertEquals("重新发送\n验证码", binding.sendCodeButton.getText().toString());
    }
}
