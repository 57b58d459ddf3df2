package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent: no push service is reached. The registration id
 * (device token) is made once and kept in this app's preferences, as a registered device keeps
 * its token.
 */
public class PushAgent {

	private static PushAgent instance;

	private Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void enable() {
		getRegistrationId();
	}

	public String getRegistrationId() {
		SharedPreferences pref = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
		String id = pref.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			pref.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
