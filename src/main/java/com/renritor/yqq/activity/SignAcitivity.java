/*
 * Registers an account with the trimmed e-mail and password. Success is announced as a local
 * "signAccount" broadcast with status true; failures show the server's errmsg or a no-network
 * toast. A local receiver is registered in onCreate for "user_login", "user_data_update" and
 * "signAccount" and unregistered in onDestroy. setUserLoginInfo closes the screen once Account
 * reports a login. The QQ button starts Account's QQ login with a listener holding this activity,
 * and touches on the root view go to SignTouchListener.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
 * Sign-up with e-mail and password; a new account goes back to the login screen (result 30).
 * A QQ user may sign in here instead.
 */
public class SignAcitivity extends BaseActivity {

	static final String REGISTER_URL = "http://api.example/index.php/Mobile/User/register";

	/**
	 * Same object as this; the anonymous response listener uses it for its toasts and for the
	 * broadcast.
	 */
	Context context;
	TitleView titleView;
	EditText emailInput;
	EditText passwordInput;
	SignBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		context = this;
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.sign_by_email));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		findViewById(R.id.r_main).setOnTouchListener(new SignTouchListener(this));
		emailInput = (EditText) findViewById(R.id.sign_email_input);
		passwordInput = (EditText) findViewById(R.id.sign_password_input);
		findViewById(R.id.sign_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sign();
			}
		});
		findViewById(R.id.sign_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Account.get().loginQQ(SignAcitivity.this, new SignWeiboListener(SignAcitivity.this), null, null, 0, null, 0);
			}
		});
		receiver = new SignBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_login");
		filter.addAction("user_data_update");
		filter.addAction("signAccount");
		// Registered in onCreate, so the receiver already exists before sign() can send
		// "signAccount".
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps later broadcasts from reaching a finished
		// activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Someone signed in meanwhile: nothing is left to sign up for. */
	void setUserLoginInfo() {
		if (Account.get().isLogined()) {
			finish();
		}
	}

	void hideinputmethod(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard with no extra condition; v only supplies the window token.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** The account made, "signAccount" (status true) hands e-mail and password back. */
	void sign() {
		HashMap params = new HashMap();
		params.put("email", emailInput.getText().toString().trim());
		params.put("password", passwordInput.getText().toString().trim());
		Networking.get().makeRequst(Request.Method.POST, REGISTER_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				// Any nonzero errno counts as failure, and its errmsg is shown as received.
				if (response.optInt("errno") == 0) {
					Intent intent = new Intent("signAccount");
					intent.putExtra("status", true);
					// The receiver registered in onCreate also listens for this action, so this
					// screen receives its own success broadcast.
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				} else {
					Toast.makeText(context, response.optString("errmsg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(QError error) {
				Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
			}
		}, params);
	}
}
