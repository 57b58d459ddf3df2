package com.renritor.yqq.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * The tag (or channel) list beside a filtered goods list; a row tap picks the tag.
 */
public class FilterListView extends ListView {

	public FilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTagList(List tags) {
		FilterGoodsListActivity activity = (FilterGoodsListActivity) getContext();
		activity.listTags = tags;
		setAdapter(new TagListAdapter(activity, tags));
		setOnItemClickListener(new TagListItemClickListener(activity));
	}

	/** Channels are tags too (Channel extends Tag). */
	public void setChannelList(List channels) {
		setTagList(channels);
	}
}
