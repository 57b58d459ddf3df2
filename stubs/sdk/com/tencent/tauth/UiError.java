package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error object. The stand-in reports no errors, and the app reads no
 * field of it.
 */
public class UiError {
}
