/*
 * Holds one coupon as six private string fields, each with a plain getter and setter. No parsing
 * happens here, and every field stays null until a setter or a reader fills it.
 */
package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A coupon ("抢抢券") of the user, read by fastjson from {"cou_id","title","price","desc","end_time",
 * "status" ("1" usable)}.
 */
public class YouHuiQuandata implements Serializable {

	private String cou_id;
	private String title;
	private String price;
	private String desc;
	private String end_time;
	/**
	 * status is kept as text, so a check for the usable state compares it with the string "1", not
	 * with a number.
	 */
	private String status;

	public String getCou_id() {
		return cou_id;
	}

	public void setCou_id(String cou_id) {
		this.cou_id = cou_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
