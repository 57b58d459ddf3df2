package com.renritor.yqq.data;

/**
 * A web page's share data (title, link, picture, text), for TencentWrapper's web shares.
 */
public class WebToAndroidData {

	public String title;
	public String targetUrl;
	public String imageUrl;
	public String content;
	/** "richText" for WeChat; timeLine: to the WeChat moments rather than a friend. */
	public String type;
	public boolean timeLine;
}
