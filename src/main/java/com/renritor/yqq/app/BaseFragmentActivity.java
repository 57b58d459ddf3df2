package com.renritor.yqq.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.widget.Toast;

/**
 * Base of the app's fragment activities: shows short hints and keeps a gesture detector for
 * subclasses that read touch gestures.
 */
public class BaseFragmentActivity extends FragmentActivity implements IShowHint {

	protected GestureDetector mGestureDetector;
	protected Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
	}

	@Override
	public void showHint(String hint) {
		Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
	}

	/** Shows the hint after delayMs. */
	public void showHint(final String hint, int delayMs) {
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				showHint(hint);
			}
		}, delayMs);
	}
}
