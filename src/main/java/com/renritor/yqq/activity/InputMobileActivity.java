/*
 * Collects a mobile number and checks it with the server before the SMS step. The type extra picks
 * the screen title and, in checkMobile, the endpoint and the listener that handles the reply. A
 * local receiver for "finish_input_activity" is registered in onCreate and removed in onDestroy,
 * so that broadcast reaches FinishInputReceiver only while the screen exists.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import java.util.HashMap;

/**
 * The mobile number for a registration ("zhuce"), a forgotten password ("forgetpassword") or a
 * binding ("bangding"); the number checked, BindingMobileActivity takes the SMS code.
 */
public class InputMobileActivity extends BaseActivity {

	static final String CHECK_URL = "http://api.example/index.php/Mobile/User/checkMobile";
	static final String CHECK_BIND_URL = "http://api.example/index.php/Mobile/User/checkBindMobile";

	TitleView titleView;
	EditText mobileInput;
	String type;
	/**
	 * Carried from the caller as given; LoginOrSignActivity passes "0".
	 */
	String code;
	Handler handler = new InputMobileHandler(this);
	FinishInputReceiver receiver;

	public static void startActivity(Activity activity, String type, String code) {
		Intent intent = new Intent(activity, InputMobileActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("code", code);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_mobile);
		type = getIntent().getStringExtra("type");
		code = getIntent().getStringExtra("code");
		titleView = (TitleView) findViewById(R.id.title);
		// Any type other than "zhuce" or "forgetpassword", including null, gets the binding title.
		titleView.setTitle("zhuce".equals(type) ? R.string.title_register_mobile
				: "forgetpassword".equals(type) ? R.string.title_forget_password : R.string.title_bind_mobile);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		mobileInput = (EditText) findViewById(R.id.mobile_input);
		findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkMobile();
			}
		});
		receiver = new FinishInputReceiver(this);
		// Paired with the unregister in onDestroy; without it the manager would keep the receiver,
		// and through it this activity, after the screen closes.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("finish_input_activity"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Asks whether the number is registered (or, to bind, whether it is free). */
	void checkMobile() {
		HashMap params = new HashMap();
		// The number is trimmed, so stray leading or trailing spaces never reach the server.
		params.put("mobile", mobileInput.getText().toString().trim());
		// Only the exact "bangding" uses the binding check; registration and password reset share
		// CHECK_URL and its listener.
		if ("bangding".equals(type)) {
			Networking.get().makeRequst(Request.Method.POST, CHECK_BIND_URL, new MobileBindingResponseListener(this), params);
		} else {
			Networking.get().makeRequst(Request.Method.POST, CHECK_URL, new MobileCheckResponseListener(this), params);
		}
	}
}
