package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's response base: the request's transaction and the result code
 * (0 ok, -2 cancelled, other values failures).
 */
public class BaseResp {

	public int errCode;

	public String transaction;
}
