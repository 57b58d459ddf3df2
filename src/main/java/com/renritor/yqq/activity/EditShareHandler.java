/*
 * Handler that holds EditShareActivity; it overrides no method, so messages sent to it get no
 * custom handling.
 */
package com.renritor.yqq.activity;

import android.os.Handler;

class EditShareHandler extends Handler {

	final EditShareActivity activity;

	EditShareHandler(EditShareActivity editshareactivity) {
		activity = editshareactivity;
	}
}
