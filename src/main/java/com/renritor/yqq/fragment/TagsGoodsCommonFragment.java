package com.renritor.yqq.fragment;

import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods of one of several tags (the tag at "index" of "tags"), listed from "url". Area 12 adds
 * the tag pages.
 */
public class TagsGoodsCommonFragment extends BaseGoodsListFragment {

	List tags;
	String url;
	int index;
	int size;
	int newTagId;

	public static TagsGoodsCommonFragment newInstance(List tags, String url, int index) {
		TagsGoodsCommonFragment fragment = new TagsGoodsCommonFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("tags", (ArrayList) tags);
		bundle.putString("url", url);
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		tags = getArguments().getParcelableArrayList("tags");
		url = getArguments().getString("url");
		index = getArguments().getInt("index");
		super.onCreate(savedInstanceState);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setNewTag_TagId(int tagId) {
		newTagId = tagId;
	}

	@Override
	protected int getType() {
		return 0;
	}

	@Override
	protected Map getParams(Map map) {
		map.put("tag_id", getTag_Id() + "");
		return map;
	}

	@Override
	protected String getRequstUrl() {
		return url;
	}

	@Override
	protected String getTitle() {
		return getTag_Title();
	}

	@Override
	protected String getPVname() {
		return "";
	}

	@Override
	protected int getTag_Id() {
		return ((Tag) tags.get(index)).tag_id;
	}

	@Override
	protected String getTag_Title() {
		return ((Tag) tags.get(index)).tag_name;
	}

	@Override
	protected void setEmptyView(EmptyView emptyView) {
		emptyView.setEmptyInfo(R.drawable.ic_footer_empty, R.string.empty_channel);
	}
}
