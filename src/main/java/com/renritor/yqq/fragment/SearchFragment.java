package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.SearchActivity;
import com.renritor.yqq.app.BaseFragment;

/**
 * The search page of the main title: a search box that opens the search screen.
 */
public class SearchFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		view.findViewById(R.id.search_box).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.startActivity(getActivity());
			}
		});
		return view;
	}
}
