package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renritor.yqq.app.SettingsManager;

/**
 * The launcher: opens the main screen and, until the guide of this version has been seen, the
 * guide over it.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, NewMainActivity.class));
		if (SettingsManager.getInt(this, "FIRST_OPEN", 0) < StartGuideActivity.FIRST_OPEN_VERSION) {
			startActivity(new Intent(this, StartGuideActivity.class));
		}
		finish();
	}
}
