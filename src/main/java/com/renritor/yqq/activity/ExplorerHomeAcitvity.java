/*
 * Explore screen: a titled bar over ExplorerHomeFragment, opened at the tab given by "index". The
 * back action closes the screen and the right action opens SortActivity.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.ExplorerHomeFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * The explore screen: a title over ExplorerHomeFragment, opened at the tab "index".
 */
public class ExplorerHomeAcitvity extends BaseFragmentActivity {

	public static void startActivity(Activity activity, int index) {
		// The index travels in the intent and defaults to 0 when it is missing.
		activity.startActivity(new Intent(activity, ExplorerHomeAcitvity.class).putExtra("index", index));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explorer_home);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.explorer_title));
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			/** All the categories, with the search bar. */
			@Override
			public void onRightClick() {
				SortActivity.startActivity(ExplorerHomeAcitvity.this);
			}
		});
		// On a restore the saved fragment is re-added by the fragment manager, so it is added here
		// only on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.explorer_container,
					ExplorerHomeFragment.newInstance(getIntent().getIntExtra("index", 0))).commit();
		}
	}
}
