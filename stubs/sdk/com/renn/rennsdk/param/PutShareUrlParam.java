package com.renn.rennsdk.param;

import com.renn.rennsdk.RennParam;

/**
 * Stand-in for the Renren SDK's "share a link" parameters.
 */
public class PutShareUrlParam extends RennParam {

	private String url;

	private String comment;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
