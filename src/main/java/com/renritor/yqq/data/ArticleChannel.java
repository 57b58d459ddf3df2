package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A channel an article belongs to.
 */
public class ArticleChannel implements Serializable {

	public int channel_id;
	public String channel_name = "";
}
