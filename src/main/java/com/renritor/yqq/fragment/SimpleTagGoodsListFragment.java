/*
 * Shows the goods of a single tag, built on BaseTagGoodsListFragment. newInstanse packs the list
 * address and the tag into the arguments, and onCreate unpacks them into fields. getRequstUrl and
 * getParams then hand the address and the tag id back to the base class's list code.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;

import java.util.Map;

/**
 * The goods of one tag, listed from "url".
 */
public class SimpleTagGoodsListFragment extends BaseTagGoodsListFragment {

	Activity activity;
	String url;
	String tagType;
	String tagName;

	public static SimpleTagGoodsListFragment newInstanse(String url, int tagId, String tagType, String tagName) {
		SimpleTagGoodsListFragment fragment = new SimpleTagGoodsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("tag_id", tagId);
		bundle.putString("tag_type", tagType);
		bundle.putString("tag_name", tagName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// tagId is not declared in this class, so it is the base class's field; getParams below
		// reads it, while url, tagType and tagName stay in this class.
		url = getArguments().getString("url");
		tagId = getArguments().getInt("tag_id");
		tagType = getArguments().getString("tag_type");
		tagName = getArguments().getString("tag_name");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// This runs after super.onCreateView, so the base view already exists when the retry
		// action is attached.
		mEmptyView.setEmptyAction(R.string.retry, new TagRetryClickListener(this));
		return view;
	}

	/** Loads the first page again. */
	public void updateData() {
		reloadData();
	}

	@Override
	protected String getRequstUrl() {
		return url;
	}

	@Override
	protected Map getParams(Map map) {
		// The tag id is sent as a string, so 42 becomes "42". The map passed in is changed in
		// place and then returned.
		map.put("tag_id", tagId + "");
		return map;
	}
}
