package com.renn.rennsdk;

import android.content.Context;

/**
 * Stand-in for the Renren SDK's RennClient: gives the RennService.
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

	public RennService getRennService() {
		return service;
	}
}
