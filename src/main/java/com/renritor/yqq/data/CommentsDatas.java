/*
 * A serializable bean for one reply of a thread, read and written through its setters; all values
 * are strings as sent. pinfo holds another CommentsDatas, so a quoted reply nests the same shape,
 * and pid stays "0" and flor stays empty when the reply lacks those keys.
 */
package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * One reply of a thread, filled by fastjson from getBbsReplyList; pinfo is the quoted reply
 * (pid not "0").
 */
public class CommentsDatas implements Serializable {

	String id;
	/**
	 * Defaults to "0", the value that means no quoted reply.
	 */
	String pid = "0";
	String word;
	String img_url;
	String author_uname;
	String author_avatar_url;
	String create_time;
	String flor = "";
	/**
	 * Stays null until set_pinfo is called, so a reply that quotes nothing may leave it null.
	 */
	CommentsDatas pinfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getAuthor_uname() {
		return author_uname;
	}

	public void setAuthor_uname(String author_uname) {
		this.author_uname = author_uname;
	}

	public String getAuthor_avatar_url() {
		return author_avatar_url;
	}

	public void setAuthor_avatar_url(String author_avatar_url) {
		this.author_avatar_url = author_avatar_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFlor() {
		return flor;
	}

	public void setFlor(String flor) {
		this.flor = flor;
	}

	public CommentsDatas get_pinfo() {
		return pinfo;
	}

	public void set_pinfo(CommentsDatas pinfo) {
		this.pinfo = pinfo;
	}
}
