/*
 * Null-tolerant text helpers: null counts as empty, and null becomes "" instead of "null".
 */
package com.renritor.yqq.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String nullStrToEmpty(Object str) {
        return str == null ? "" : str.toString();
    }
}
