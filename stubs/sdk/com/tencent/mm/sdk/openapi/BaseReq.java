package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's request base: the transaction names the request, and comes back
 * in the response.
 */
public class BaseReq {

	public String transaction;
}
