/*
 * Screen for managing labels in a LabelLayout, opened with a "type" extra that picks its mode. A
 * type containing "setting" puts the layout into its setting state, one containing "dele" applies
 * the delete shade, and any other type leaves it as refreshed. While alive, it listens for the
 * local "user_all_subscribed" broadcast through SubscribedReceiver and routes messages through
 * LabelEditHandler, and both are given this activity. The progress dialog and label layout live in
 * static fields, which onDestroy clears.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.ui.LabelLayout;
import com.renritor.yqq.ui.TitleView;

public class LabelEditActivity extends BaseActivity {

	private TitleView titleView;
	private BroadcastReceiver subscribedReceiver = new SubscribedReceiver(this);
	private ImageView backButton;
	private ImageView rightButton;
	/**
	 * Static, so these two are shared by every instance of the activity and reachable from outside
	 * it without a reference; onDestroy resets them.
	 */
	static ProgressDialog progressDialog;
	static LabelLayout labelLayout;
	String type;

	public static void startActivity(Activity activity, String type) {
		Intent intent = new Intent(activity, LabelEditActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.zoom_in);
	}

	Handler handler = new LabelEditHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_edit);
		// The type must be present, because the contains checks below dereference it;
		// startActivity always puts it in.
		type = getIntent().getStringExtra("type");
		//获得注册
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_all_subscribed");
		// Registered on the application context's manager; onDestroy unregisters this same
		// receiver instance on that same manager, so the two calls must stay matched.
		LocalBroadcastManager.getInstance(this.getApplicationContext())
				.registerReceiver(subscribedReceiver, filter);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.hideBack();
		titleView.hideRight();
		labelLayout = (LabelLayout) findViewById(R.id.labellayout);
		backButton = (ImageView) findViewById(R.id.back_iv);
		rightButton = (ImageView) findViewById(R.id.right_iv);
		labelLayout.refresh();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// "setting" is tested first, so a type containing both words gets setting mode.
		if(type.contains("setting")){
			titleView.setTitle(R.string.user_setting_label_manager);
			labelLayout.setSettingStatus();
		}else if(type.contains("dele")){
			titleView.setTitle(R.string.push_label_title);
			labelLayout.setDeleteShade();
		}
		rightButton.setOnClickListener(new LabelEditRightListener(this));
		backButton.setOnClickListener(new LabelEditBackListener(this));
	}
	//销毁注册
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this.getApplicationContext())
				.unregisterReceiver(subscribedReceiver);
		// Drops pending what-0 messages so the handler does not act on this activity after it is
		// destroyed.
		handler.removeMessages(0);
		progressDialog = null;
		// Clears the static layout only while it still points at this activity's view, so a newer
		// instance that has already replaced it keeps its own.
		if (labelLayout == findViewById(R.id.labellayout)) {
			labelLayout = null;
		}
	}

}
