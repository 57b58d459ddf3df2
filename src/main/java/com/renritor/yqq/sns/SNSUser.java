package com.renritor.yqq.sns;

import java.io.Serializable;

/**
 * A user signed in through QQ or Weibo (kept in a file, so Serializable).
 */
public class SNSUser implements Serializable {

	public String id;
	public String name;
	public String avatar;
	public String token;
}
