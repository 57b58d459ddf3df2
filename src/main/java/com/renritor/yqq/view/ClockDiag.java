package com.renritor.yqq.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.EditShareLockActivity;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.fragment.SelectShareDialog;

/**
 * The lock of a locked goods (tag 113): the user shares the app to WeChat friends to unlock. When the
 * share is done the editor tells the screens ("unlock_wuyuan", or "unlock_wuyuan_filter" from "filter").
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

	/** Opens the share editor; the lists dismiss this dialog once the share unlocked them. */
	void onShared() {
		EditShareLockActivity.shareLock(activity, SelectShareDialog.WEIXIN_FRIENDS, from);
	}
}
