/*
 * Holds the query for one filtered goods list and turns it into request parameters with getParams;
 * the setters let a screen change the sort, filter, type, tag or channel before the next request.
 * The url and title are not part of getParams.
 */
package com.renritor.yqq.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a filtered goods list asks for: its address, tag or channel, sort, price filter and type.
 */
public class ConfigDataManager implements Serializable {

	private String url;
	private String title;
	private int channel_id;
	private int tag_id;
	private int sort;
	private int filter;
	private int type;

	public ConfigDataManager(String url, String title, int channelId, int tagId, int sort, int filter, int type) {
		this.url = url;
		this.title = title;
		this.channel_id = channelId;
		this.tag_id = tagId;
		this.sort = sort;
		this.filter = filter;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tagId) {
		tag_id = tagId;
	}

	public void setChannel_id(int channelId) {
		channel_id = channelId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** The request's parameters besides paging. */
	public Map getParams() {
		Map map = new HashMap();
		// Ids of 0 or less are left out, while sort, filter and type always go in; for tag 5,
		// channel 0, sort 1, filter 0 and type 0 the map is tag_id "5", sort "1", filter "0", type
		// "0".
		if (tag_id > 0) {
			map.put("tag_id", tag_id + "");
		}
		if (channel_id > 0) {
			map.put("channel_id", channel_id + "");
		}
		map.put("sort", sort + "");
		map.put("filter", filter + "");
		map.put("type", type + "");
		return map;
	}
}
