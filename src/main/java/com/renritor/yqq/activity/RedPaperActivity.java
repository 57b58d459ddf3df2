/*
 * Shows the red-packet rules page inside a BaseRedPaperFragment loaded from URL. Local broadcasts
 * with the action "red_paper_finish" go to RedPaperFinishReceiver. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.BaseRedPaperFragment;

/**
 * The red-packet page (how red-packet activities work); it closes on "red_paper_finish".
 */
public class RedPaperActivity extends BaseFragmentActivity {

	static final String URL = "http://api.example/index.php/Mobile/Weitpl/redPaperRule?inapp=1";

	RedPaperFinishReceiver receiver;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, RedPaperActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_paper);
		((TextView) findViewById(R.id.red_paper_title)).setText("红包说明");
		// After a recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.red_paper_container, BaseRedPaperFragment.newInstance(URL)).commit();
		}
		receiver = new RedPaperFinishReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("red_paper_finish"));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; if this is skipped, the manager keeps a
		// reference to a destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
