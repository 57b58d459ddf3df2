package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's message: title, description, thumbnail bytes and the media
 * object it carries (e.g. a WXWebpageObject).
 */
public class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
