package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's picture part of a message (a picture file).
 */
public class ImageObject {

	public String imagePath;
}
