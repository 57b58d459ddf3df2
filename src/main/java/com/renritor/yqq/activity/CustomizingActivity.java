/*
 * Hosts a ViewPager of guide pages, with StartPage as the one shown. Tapping its button calls
 * finishGuide. That method stores StartGuideActivity.FIRST_OPEN_VERSION under "FIRST_OPEN", sends
 * a local "start_guide_finished" broadcast, and closes this screen with custom transition
 * animations.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown after the guide, over the main screen. Its last page ends the guide: the main screen is
 * told "start_guide_finished".
 */
public class CustomizingActivity extends FragmentActivity {

	/**
	 * Raw list of the pager's fragments, filled in onCreate before the adapter is attached to the
	 * pager.
	 */
	List fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customizing);
		fragments = new ArrayList();
		fragments.add(new StartPage());
		ViewPager pager = (ViewPager) findViewById(R.id.customizing_pager);
		pager.setAdapter(new CustomizingPagerAdapter(this, getSupportFragmentManager()));
	}

	/**
	 * The setting is written before the broadcast, so a receiver that reads FIRST_OPEN sees the
	 * new value. overridePendingTransition has to come right after finish() to affect this exit.
	 */
	final void finishGuide() {
		SettingsManager.setIntValue(this, "FIRST_OPEN", StartGuideActivity.FIRST_OPEN_VERSION);
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("start_guide_finished"));
		finish();
		overridePendingTransition(2131034161, 2131034164);
	}

	/** The last page: a button that starts using the app. */
	public static class StartPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_customizing_start, container, false);
			// The click casts the host to CustomizingActivity, so StartPage works only inside this
			// activity; any other host throws ClassCastException.
			view.findViewById(R.id.customizing_start).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((CustomizingActivity) getActivity()).finishGuide();
				}
			});
			return view;
		}
	}
}
