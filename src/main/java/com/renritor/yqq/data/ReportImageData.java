package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A picture of a trial report: {img_id, img_url, desc}.
 */
public class ReportImageData implements Serializable {

	public String img_id = "";
	public String img_url = "";
	public String desc = "";
}
