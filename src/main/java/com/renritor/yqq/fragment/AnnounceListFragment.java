package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The views of one announcement row of AnnounceHomeFragment, kept as the row's tag.
 */
class AnnounceListFragment {

	final AnnounceHomeFragment fragment;
	int position;
	TextView title;
	TextView time;
	Button notify;
	View detail;
	TextView desc;
	TextView shop;
	Button goods;

	AnnounceListFragment(AnnounceHomeFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
}
