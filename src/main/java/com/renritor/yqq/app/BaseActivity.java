package com.renritor.yqq.app;

import android.app.Activity;

/**
 * Base of the app's plain activities.
 */
public class BaseActivity extends Activity {

	/** A short toast. */
	public void showToastInfo(String info) {
		android.widget.Toast.makeText(this, info, android.widget.Toast.LENGTH_SHORT).show();
	}
}
