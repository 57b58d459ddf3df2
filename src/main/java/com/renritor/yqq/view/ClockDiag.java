package com.renritor.yqq.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Goods;

/**
 * The lock of a locked goods (tag 113): the user shares to unlock. When the share is done the
 * screens hear "unlock_wuyuan" (goods lists) or "unlock_wuyuan_filter" (from "filter").
 */
public class ClockDiag extends Dialog {

	final Activity activity;
	final Goods goods;
	final String from;

	public ClockDiag(Activity activity, Goods goods, String from) {
		super(activity);
		this.activity = activity;
		this.goods = goods;
		this.from = from;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_dialog);
		((TextView) findViewById(R.id.clock_goods_name)).setText(goods.name);
		findViewById(R.id.clock_share_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShared();
			}
		});
	}

	/** The share went out: the goods unlock. */
	void onShared() {
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				new Intent("filter".equals(from) ? "unlock_wuyuan_filter" : "unlock_wuyuan"));
	}
}
