package com.renritor.yqq.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion thread, filled by fastjson from getBbsInfo. content is a list of parts, each a text
 * or a picture url.
 */
public class DiscussInfo implements Serializable {

	String id = "";
	String title = "";
	String firstImage = "";
	String author_avatar_url;
	String author_uname;
	String create_time;
	String reply_count;
	String is_lock = "0";
	String is_top = "0";
	List<Content> content = new ArrayList<Content>();
	BBSListData.CateInfo cate_info = new BBSListData.CateInfo();
	GoodsInfo goods_info = new GoodsInfo();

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

	public String get_firstImage() {
		return firstImage;
	}

	public void set_firstImage(String firstImage) {
		this.firstImage = firstImage;
	}

	public String getAuthor_avatar_url() {
		return author_avatar_url;
	}

	public void setAuthor_avatar_url(String author_avatar_url) {
		this.author_avatar_url = author_avatar_url;
	}

	public String getAuthor_uname() {
		return author_uname;
	}

	public void setAuthor_uname(String author_uname) {
		this.author_uname = author_uname;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getReply_count() {
		return reply_count;
	}

	public void setReply_count(String reply_count) {
		this.reply_count = reply_count;
	}

	public String getIs_lock() {
		return is_lock;
	}

	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public List<Content> get_content() {
		return content;
	}

	public void set_content(List<Content> content) {
		this.content = content;
	}

	public BBSListData.CateInfo get_cate_info() {
		return cate_info;
	}

	public void set_cate_info(BBSListData.CateInfo cate_info) {
		this.cate_info = cate_info;
	}

	public GoodsInfo get_goods_info() {
		return goods_info;
	}

	public void set_goods_info(GoodsInfo goods_info) {
		this.goods_info = goods_info;
	}

	/** A part of the thread: {text} or {img}. */
	public static class Content implements Serializable {
		String text;
		String img;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}

	/** The group buy a thread links to; goods_status_pkid "0" = none. */
	public static class GoodsInfo implements Serializable {
		String goods_id = "";
		String goods_status_pkid = "0";
		String recommend_reason;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_status_pkid() {
			return goods_status_pkid;
		}

		public void setGoods_status_pkid(String goods_status_pkid) {
			this.goods_status_pkid = goods_status_pkid;
		}

		public String getRecommend_reason() {
			return recommend_reason;
		}

		public void setRecommend_reason(String recommend_reason) {
			this.recommend_reason = recommend_reason;
		}
	}
}
