package com.renn.rennsdk;

import android.content.Context;

/**
 * Stand-in for the Renren SDK's RennClient: holds the app keys and gives the RennService.
 */
public class RennClient {

	private static RennClient instance;

	private RennService service = new RennService();

	public static synchronized RennClient getInstance(Context context) {
		if (instance == null) {
			instance = new RennClient();
		}
		return instance;
	}

	public void init(String appId, String apiKey, String secretKey) {
	}

	public void setScope(String scope) {
	}

	public RennService getRennService() {
		return service;
	}
}
