package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * The red-packet config as RedPaper/getConfig sends it, kept as its JSON text so that it can
 * travel in an Intent.
 */
public class RedPaperConfig implements Serializable {

	public String json;

	public RedPaperConfig(String json) {
		this.json = json;
	}
}
