/*
 * Hosts one group-buy list as a fragment under a title taken from the intent. The fragment gets
 * the "type" extra, and the activity supplies only the title bar and the container.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.BaseQiangQiangFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * The whole list of one group-buy section ("type" 4 重复团, 2 首次团, 1 0元试用) under its title.
 */
public class QiangQiangGroupActivity extends BaseFragmentActivity {

	public static void startActivity(Activity activity, int type, String title) {
		Intent intent = new Intent(activity, QiangQiangGroupActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qiang_qiang_order);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getIntent().getStringExtra("title"));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// After recreation the fragment manager restores the existing fragment, so adding one only
		// on a fresh start keeps a single list instead of two.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.order_content,
					BaseQiangQiangFragment.newInstance(getIntent().getIntExtra("type", 4))).commit();
		}
	}
}
