package com.renn.rennsdk;

/**
 * Stand-in for the Renren SDK's response; the app only logs it.
 */
public class RennResponse {

	@Override
	public String toString() {
		return "{}";
	}
}
