/*
 * Hosts any support Fragment named by its class, with the given arguments, in one container:
 * startActivity packs the class name and Bundle as extras, and onCreate builds the fragment from
 * them with Fragment.instantiate.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;

/**
 * Shows one fragment, named by its class, full screen.
 */
public class CommonFragmentActivity extends BaseFragmentActivity {

	public static void startActivity(Activity activity, Class fragmentClass, Bundle args) {
		Intent intent = new Intent(activity, CommonFragmentActivity.class);
		intent.putExtra("fragment", fragmentClass.getName());
		intent.putExtra("args", args);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_fragment);
		// Only on first creation: after a restore the fragment manager re-adds the saved fragment
		// itself, and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"),
					getIntent().getBundleExtra("args"));
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}
}
