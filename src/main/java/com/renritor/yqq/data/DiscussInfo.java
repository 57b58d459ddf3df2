package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A discussion (area 8 adds what its screens read).
 */
public class DiscussInfo implements Serializable {

	String id = "";
	String title = "";
	String firstImage = "";

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String get_firstImage() {
		return firstImage;
	}
}
