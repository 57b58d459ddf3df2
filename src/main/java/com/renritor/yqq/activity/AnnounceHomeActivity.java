/*
 * Hosts AnnounceHomeFragment under a back button whose clicks go to AnnounceHomeBackClickListener.
 * The fragment is added only on a fresh start, because after recreation the fragment manager
 * restores the one already there.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.AnnounceHomeFragment;

/**
 * The announcements page: a back button over AnnounceHomeFragment.
 */
public class AnnounceHomeActivity extends BaseFragmentActivity {

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, AnnounceHomeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announce_home);
		findViewById(R.id.announce_home_back).setOnClickListener(new AnnounceHomeBackClickListener(this));
		// A saved state means the fragment was already added; adding it again would stack a second
		// copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.announce_home_container, new AnnounceHomeFragment()).commit();
		}
	}
}
