package com.ta.utdid2.android.utils;

/**
 * Stand-in for the string helper of the utdid library (not served): only isEmpty, which the
 * comment lists call.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
