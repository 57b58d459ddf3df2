package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (app id, openid, access token), handed to UserInfo.
 */
public class QQToken {

	private String appId;

	private String openId;

	private String accessToken;

	public QQToken(String appId, String openId, String accessToken) {
		this.appId = appId;
		this.openId = openId;
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}
}
