/*
 * Builds a session from a sign-in Bundle: expires_in "3600" gives expiry now plus 3,600,000 ms.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's session: uid, token and expiry time (ms).
 */
public class Oauth2AccessToken {

	private String uid = "";

	private String token = "";

	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		t.setUid(values.getString("uid"));
		t.setToken(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		if (expiresIn != null && expiresIn.length() > 0) {
			t.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return t;
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
