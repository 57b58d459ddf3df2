package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A block of an article's body: text, or (type 2, 3) a picture.
 */
public class ArticleContent implements Serializable {

	public int type;
	public String text = "";
	public String image_url = "";
	public String image_min_url = "";
}
