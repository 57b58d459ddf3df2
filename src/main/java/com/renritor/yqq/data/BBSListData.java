/*
 * A serializable bean for one row of the discussion thread list, read and written through its
 * getters and setters; every value is kept as the server's string except the nested category.
 * Defaults matter here: is_top and is_lock stay "0" and cate_info holds an empty CateInfo when the
 * reply lacks those keys, so readers can compare or dereference them without a null check.
 */
package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * One thread of the discussion list, filled by fastjson from getBbsList.
 */
public class BBSListData implements Serializable {

	String id;
	String title;
	String is_top = "0";
	String is_lock = "0";
	String author_uname;
	String update_time;
	String reply_count;
	/**
	 * Preset so get_cate_info returns an object even for a row without a category; only
	 * set_cate_info(null) makes it null.
	 */
	CateInfo cate_info = new CateInfo();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getIs_lock() {
		return is_lock;
	}

	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}

	public String getAuthor_uname() {
		return author_uname;
	}

	public void setAuthor_uname(String author_uname) {
		this.author_uname = author_uname;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getReply_count() {
		return reply_count;
	}

	public void setReply_count(String reply_count) {
		this.reply_count = reply_count;
	}

	public CateInfo get_cate_info() {
		return cate_info;
	}

	public void set_cate_info(CateInfo cate_info) {
		this.cate_info = cate_info;
	}

	/** The board category: {cate_id, cate_name}. */
	public static class CateInfo implements Serializable {
		/**
		 * An int, so it reads 0 while no category id has been set.
		 */
		int cate_id;
		String cate_name;

		public int getCate_id() {
			return cate_id;
		}

		public void setCate_id(int cate_id) {
			this.cate_id = cate_id;
		}

		public String getCate_name() {
			return cate_name;
		}

		public void setCate_name(String cate_name) {
			this.cate_name = cate_name;
		}
	}
}
