/*
 * Hosts one MyQiangQiangOrderFragment, created with type 1, in the order_content container under a
 * title bar whose back arrow closes the screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.MyQiangQiangOrderFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * The user's group-buy orders (a MyQiangQiangOrderFragment of type 1).
 */
public class MyQiangQiangOrderActvity extends BaseFragmentActivity {

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MyQiangQiangOrderActvity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qiang_qiang_order);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.my_qiang_qiang_order));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// After recreation, the fragment manager restores the fragment it already had, so adding
		// it only on a fresh start avoids a second copy stacked in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.order_content, MyQiangQiangOrderFragment.newInstance(1)).commit();
		}
	}
}
