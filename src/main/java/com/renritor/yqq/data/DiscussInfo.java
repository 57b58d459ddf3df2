package com.renritor.yqq.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion thread, filled by fastjson from getBbsInfo: the list row's fields and more. content
 * is a list of parts, each a text or a picture url.
 */
public class DiscussInfo extends BBSListData {

	String firstImage = "";
	String author_avatar_url;
	String create_time;
	List<Content> content = new ArrayList<Content>();
	GoodsInfo goods_info = new GoodsInfo();

	public DiscussInfo() {
		id = "";
		title = "";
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

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public List<Content> get_content() {
		return content;
	}

	public void set_content(List<Content> content) {
		this.content = content;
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
