/*
 * Signs the user in with an account and password, and leads to the sign-up and recovery screens.
 * login posts both fields; on success it hands the reply's data to Account.onLogin and closes,
 * otherwise it shows the server's message or a no-network toast. E-mail sign-up returns through
 * onActivityResult, which fills both fields and logs in at once. Mobile registration reports back
 * by local broadcast, which puts the number in the account field. The receiver lives from onCreate
 * to onDestroy.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The login screen: e-mail or mobile and password; from here the user signs up by e-mail
 * (SignAcitivity), registers by mobile or finds a forgotten password (InputMobileActivity).
 */
public class LoginOrSignActivity extends BaseActivity {

	static final String LOGIN_URL = "http://api.example/index.php/Mobile/User/login";
	/**
	 * Request code for the e-mail sign-up screen; onActivityResult accepts a result only under
	 * this code.
	 */
	static final int REQUEST_SIGN = 1;

	TitleView titleView;
	EditText accountInput;
	EditText passwordInput;
	String tag;
	BroadcastReceiver registerReceiver;

	public static void startActivity(Context context) {
		// The one-argument form starts the screen with a null tag.
		startActivity(context, null);
	}

	public static void startActivity(Context context, String tag) {
		Intent intent = new Intent(context, LoginOrSignActivity.class);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_or_sign);
		tag = getIntent().getStringExtra("tag");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.login));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		accountInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.sign_email).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(LoginOrSignActivity.this, SignAcitivity.class), REQUEST_SIGN);
			}
		});
		findViewById(R.id.sign_mobile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "zhuce" gives InputMobileActivity its registration title and the plain mobile
				// check.
				InputMobileActivity.startActivity(LoginOrSignActivity.this, "zhuce", "0");
			}
		});
		findViewById(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "forgetpassword" gives the same check under the forgotten-password title.
				InputMobileActivity.startActivity(LoginOrSignActivity.this, "forgetpassword", "0");
			}
		});
		findViewById(R.id.login_by_third).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new com.renritor.yqq.view.LoginByThirdDialog(LoginOrSignActivity.this).show();
			}
		});
		// a number registered (or a password reset) by mobile comes back here to sign in with;
		// a sign-in on the screens above (QQ on the sign-up screen) closes this one
		registerReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A login broadcast closes this screen only if the account really is signed in,
				// and it returns in every case so the fields are left alone.
				if ("user_login".equals(intent.getAction())) {
					if (Account.get().isLogined()) {
						finish();
					}
					return;
				}
				// Only the two filtered actions arrive, so this branch handles a registration or
				// reset; the password is cleared so the old one is not sent with the new number.
				accountInput.setText(intent.getStringExtra("mobileNumber"));
				passwordInput.setText("");
			}
		};
		IntentFilter filter = new IntentFilter("user_register_succeed");
		// One receiver serves both actions, which onReceive tells apart by name.
		filter.addAction("user_login");
		LocalBroadcastManager.getInstance(this).registerReceiver(registerReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(registerReceiver);
		super.onDestroy();
	}

	/** SignAcitivity gives back the new e-mail and password (result 30): sign in with them. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three conditions must hold: for result 30 with an e-mail and password, the fields
		// are filled and login runs without a tap, while any other result leaves them untouched.
		if (requestCode == REQUEST_SIGN && resultCode == 30 && data != null) {
			accountInput.setText(data.getStringExtra("email"));
			passwordInput.setText(data.getStringExtra("password"));
			login();
		}
	}

	void login() {
		HashMap params = new HashMap();
		// The account is trimmed but the password is not, so spaces typed in the password are
		// kept.
		params.put("username", accountInput.getText().toString().trim());
		params.put("password", passwordInput.getText().toString());
		Networking.get().makeRequst(Request.Method.POST, LOGIN_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				// optInt returns 0 for a missing errno, so a reply that has no errno but does have
				// a data object also counts as success.
				if (response.optInt("errno") == 0 && response.optJSONObject("data") != null) {
					Account.get().onLogin(LoginOrSignActivity.this, response.optJSONObject("data"));
					Toast.makeText(LoginOrSignActivity.this, R.string.login_succeed, Toast.LENGTH_SHORT).show();
					// The screen closes only after Account has taken the login data.
					finish();
				} else {
					// A reply with no errmsg shows an empty toast.
					Toast.makeText(LoginOrSignActivity.this, response.optString("errmsg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(QError error) {
				// Every QError, whatever its cause, shows the same no-network text.
				Toast.makeText(LoginOrSignActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
			}
		}, params);
	}
}
