/*
 * Key listener for LoginAlertDialog that returns false for every key, leaving each event to the
 * view's default handling.
 */
package com.renritor.yqq.app;

import android.view.KeyEvent;
import android.view.View;

class LoginAlertKeyListener implements View.OnKeyListener {
	final LoginAlertDialog dialog;

	LoginAlertKeyListener(LoginAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		event.getAction();
		return false;
	}
}
