package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's request base: the transaction comes back in the response.
 */
public class BaseRequest {

	public String transaction;
}
