/*
 * Shows the stare-at goods of one attentionType, sent as the type parameter, under a header with a
 * count text, two progress bars and a refresh button. refreshHeaderView shows the four counts for
 * type 0 or the loader's description text otherwise, gives both bars total_count as their maximum,
 * and starts one thread with the price-down count and one with the price-up count. A local
 * receiver for "attention_goods_change" lives from onCreateView to onDestroyView.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renritor.yqq.R;

import java.util.Map;

/**
 * The stare-at goods of one type (0 all, 1 to 3 one kind of change), under a header with the
 * counts and two bars of the price-down and price-up share.
 */
public class SimpleStareAtGoodsListFragment extends BaseStareAtGoodsListFragment {

	int attentionType;
	int progress;
	ProgressBar progressBar;
	ProgressBar secondProgressBar;
	TextView countText;
	Context context;
	StareAtReceiver stareAtReceiver = new StareAtReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context is set before super.onCreateView, so it is ready if the base calls addHeaderView
		// there.
		context = getActivity();
		View view = super.onCreateView(inflater, container, savedInstanceState);
		LocalBroadcastManager.getInstance(context).registerReceiver(stareAtReceiver, new IntentFilter("attention_goods_change"));
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(stareAtReceiver);
		super.onDestroyView();
	}

	@Override
	void addHeaderView(ListView listView) {
		// Inflated against the list but not attached, then added as its header; the count text and
		// both bars are kept for refreshHeaderView.
		View header = inflater.inflate(R.layout.stare_at_header, listView, false);
		countText = (TextView) header.findViewById(R.id.stare_at_counts);
		progressBar = (ProgressBar) header.findViewById(R.id.stare_at_down_bar);
		secondProgressBar = (ProgressBar) header.findViewById(R.id.stare_at_up_bar);
		header.findViewById(R.id.stare_at_refresh).setOnClickListener(new StareAtRefreshClickListener(this));
		listView.addHeaderView(header);
	}

	void refreshWithSilent() {
		refresh(true, true);
	}

	@Override
	void refreshHeaderView() {
		if (attentionType == 0) {
			countText.setText(getString(R.string.stare_at_counts, mDataLoader.total_count, mDataLoader.down_price_count,
					mDataLoader.up_price_count, mDataLoader.check_goods_count));
		} else {
			// Type 1 shows desp_words_1, type 2 desp_words_2, and any other non-zero type
			// desp_words_3.
			countText.setText(attentionType == 1 ? mDataLoader.desp_words_1 : attentionType == 2 ? mDataLoader.desp_words_2
					: mDataLoader.desp_words_3);
		}
		// At least 1, so the bars never get a maximum of zero. With no goods, a total of 0 becomes
		// 1; with 40 goods, a price-down count of 10 is a quarter of the bar.
		int total = Math.max(mDataLoader.total_count, 1);
		progressBar.setMax(total);
		secondProgressBar.setMax(total);
		// Cleared on every header refresh, before both threads are started with this fragment.
		progress = 0;
		new ProgressThread(this, mDataLoader.down_price_count).start();
		new SecondProgressThread(this, mDataLoader.up_price_count).start();
	}

	@Override
	Map getParams(Map params) {
		// attentionType 2 is sent as "2"; the map passed in is filled and then returned.
		params.put("type", attentionType + "");
		return params;
	}
}
