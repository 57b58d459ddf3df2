/*
 * Collects an SMS code, and for some types a password, for the mobile number given in the intent,
 * then posts it to one of three endpoints chosen by the type extra. onCreate reads the mobile,
 * code and type extras, picks the title and hides the password fields for "bangding". The send
 * button calls sendCode and the submit button calls submit; each passes the server reply to a
 * listener built with this activity. The handler and countdownRunnable are fields that
 * BindingCountdownTask is built with, and onDestroy clears pending posts of that runnable.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import java.util.HashMap;

/**
 * The SMS code for a mobile number (60 s before it can be sent again), then the registration, the
 * new password or the binding of the number, by type.
 */
public class BindingMobileActivity extends BaseActivity {

	/**
	 * All four endpoints are called with POST and a form map through Networking.makeRequst;
	 * sendCode uses SEND_CODE_URL, and submit picks one of the other three by type.
	 */
	static final String SEND_CODE_URL = "http://api.example/index.php/Mobile/User/sendCode";
	static final String REGISTER_URL = "http://api.example/index.php/Mobile/User/registerMobile";
	static final String RESET_URL = "http://api.example/index.php/Mobile/User/resetPassword";
	static final String BIND_URL = "http://api.example/index.php/Mobile/User/bindMobile";

	TitleView titleView;
	String mobileNumber;
	String code;
	/**
	 * type drives the title, the visible fields and the endpoint: "zhuce" and "forgetpassword"
	 * have their own branches, and any other value, null included, gets the bind title and the
	 * bind request, though only exactly "bangding" hides the password inputs.
	 */
	String type;
	EditText codeInput;
	EditText passwordInput;
	EditText repasswordInput;
	Button sendCodeButton;
	int countdown;
	Handler handler = new Handler();
	Runnable countdownRunnable = new BindingCountdownTask(this);

	/**
	 * These extra keys must match the ones onCreate reads back: "mobile", "code" and "type".
	 */
	public static void startActivity(Context context, String mobile, String code, String type) {
		Intent intent = new Intent(context, BindingMobileActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("code", code);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_mobile);
		// Without these extras the fields are null; the type checks below put the constant first,
		// so a null type takes the default branch instead of throwing.
		mobileNumber = getIntent().getStringExtra("mobile");
		code = getIntent().getStringExtra("code");
		type = getIntent().getStringExtra("type");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("zhuce".equals(type) ? R.string.title_register_mobile
				: "forgetpassword".equals(type) ? R.string.title_forget_password : R.string.title_bind_mobile);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		((TextView) findViewById(R.id.mobile_text)).setText(mobileNumber);
		codeInput = (EditText) findViewById(R.id.code_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		repasswordInput = (EditText) findViewById(R.id.repassword_input);
		// The bind branch of submit sends only mobile and code, so the password inputs are hidden
		// for it.
		if ("bangding".equals(type)) {
			passwordInput.setVisibility(View.GONE);
			repasswordInput.setVisibility(View.GONE);
		}
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes any pending post of the countdown runnable so it cannot run against a destroyed
		// activity.
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	void sendCode() {
		HashMap params = new HashMap();
		params.put("mobile", mobileNumber);
		params.put("type", type);
		Networking.get().makeRequst(Request.Method.POST, SEND_CODE_URL, new SendCodeResponseListener(this), params);
	}

	void submit() {
		HashMap params = new HashMap();
		params.put("mobile", mobileNumber);
		// Only the code is trimmed; the passwords below go out exactly as typed, so a trailing
		// space stays part of the password.
		params.put("code", codeInput.getText().toString().trim());
		// The register branch sends one password, while the reset branch also sends repassword,
		// e.g. {mobile, code, password, repassword} for "forgetpassword".
		if ("zhuce".equals(type)) {
			params.put("password", passwordInput.getText().toString());
			Networking.get().makeRequst(Request.Method.POST, REGISTER_URL, new RegisterResponseListener(this), params);
		} else if ("forgetpassword".equals(type)) {
			params.put("password", passwordInput.getText().toString());
			params.put("repassword", repasswordInput.getText().toString());
			Networking.get().makeRequst(Request.Method.POST, RESET_URL, new ChangePasswordResponseListener(this), params);
		} else {
			Networking.get().makeRequst(Request.Method.POST, BIND_URL, new BindMobileResponseListener(this), params);
		}
	}

	/** A dialog whose button goes on through BindingDialogClickListener. */
	void dialog(String title, String msg) {
		CommonAlertDialog dialog = new CommonAlertDialog(this);
		dialog.setCustomTitle(title);
		dialog.setMessage(msg, 0, 0);
		// Not cancelable, so back or an outside tap won't close it; only the positive button does,
		// and its listener gets the title to decide what follows.
		dialog.setCancelable(false);
		dialog.setPositiveButton(getString(R.string.ok), new BindingDialogClickListener(this, title));
		dialog.show();
	}

	/** Closes this screen and the number screen under it. */
	void finishPage() {
		// Sent through LocalBroadcastManager, so only receivers in this app's process registered
		// for "finish_input_activity" receive it, before this activity finishes itself.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_input_activity"));
		finish();
	}
}
