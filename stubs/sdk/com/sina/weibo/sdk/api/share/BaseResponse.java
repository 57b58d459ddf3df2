package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's share response: the request's transaction and the result code
 * (0 ok, 1 cancelled, 2 failed).
 */
public class BaseResponse {

	public int errCode;

	public String transaction;
}
