/*
 * Parses article JSON objects and arrays into Serializable Article values. Only id, title, url,
 * image and the three article_ fields are read; share url, goods name, price, channels and content
 * keep their empty defaults.
 */
package com.renritor.yqq.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An article, as the server sends it: {"id","title","url","image","article_id","article_title","article_url"}.
 */
public class Article implements Serializable {

	public long id;
	public String title = "";
	public String url = "";
	public String image = "";
	public long article_id;
	public String article_title = "";
	public String article_url = "";
	public String article_share_url = "";
	public String goods_name = "";
	public String new_price1 = "";
	public java.util.List<ArticleChannel> channel_list = new java.util.ArrayList<ArticleChannel>();
	public java.util.List<ArticleContent> content = new java.util.ArrayList<ArticleContent>();

	/** An empty article for a null object. */
	public static Article fromJson(JSONObject object) {
		Article article = new Article();
		// A null object gives an article whose strings are "" and ids 0, never null fields.
		if (object == null) {
			return article;
		}
		article.id = object.optLong("id");
		article.title = object.optString("title");
		article.url = object.optString("url");
		article.image = object.optString("image");
		article.article_id = object.optLong("article_id");
		article.article_title = object.optString("article_title");
		article.article_url = object.optString("article_url");
		return article;
	}

	/** An empty list for a null array. */
	public static java.util.List fromJSONArray(org.json.JSONArray array) {
		java.util.List list = new java.util.ArrayList();
		// A null array gives an empty list. A slot that holds no object still adds an empty
		// article, so the list keeps one entry per slot.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fromJson(array.optJSONObject(i)));
		}
		return list;
	}
}
