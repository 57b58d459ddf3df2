/*
 * Shows one task-wall app, whose id arrives in the "id" extra, through the DOW SDK. onCreate asks
 * DOW for the app's details and passes AppDetailDataListener as the callback. showAppDetail and
 * onActionClick both read appDetail, which onCreate never sets. The action button goes through
 * AppDetailClickListener.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

import java.util.Map;

import cn.dow.android.DOW;

/**
 * One task-wall app: its details from the task-wall SDK and a button that downloads it.
 */
public class AppDetailActivity extends BaseFragmentActivity {

	int appId;
	/**
	 * Details keyed by "name", "text", "size" and "number"; it is null until the details arrive,
	 * and onActionClick checks for that.
	 */
	Map appDetail;
	TextView detailText;
	TextView actionButton;

	public static void startActivity(Activity activity, int appId) {
		Intent intent = new Intent(activity, AppDetailActivity.class);
		intent.putExtra("id", appId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_detail);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.app_detail_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		detailText = (TextView) findViewById(R.id.app_detail_text);
		actionButton = (TextView) findViewById(R.id.app_action_btn);
		actionButton.setOnClickListener(new AppDetailClickListener(this));
		// A missing extra gives id 0.
		appId = getIntent().getIntExtra("id", 0);
		DOW.getInstance(this).getDetail(appId, new AppDetailDataListener(this));
	}

	void showAppDetail() {
		((TitleView) findViewById(R.id.title)).setTitleText(String.valueOf(appDetail.get("name")));
		// The description, then the size and the "number" value, each formatted into a string
		// resource, one per line.
		detailText.setText(appDetail.get("text") + "\n" + getString(R.string.app_size, appDetail.get("size"))
				+ "\n" + getString(R.string.app_tili, appDetail.get("number")));
	}

	/** Downloads the app; the task wall hears of its progress and of the finished task. */
	void onActionClick() {
		// A tap before the details arrive does nothing.
		if (appDetail == null) {
			return;
		}
		actionButton.setText(R.string.app_downloading);
		// Disabling the button keeps a second tap from starting the download again.
		actionButton.setClickable(false);
		DOW.getInstance(this).download(appId);
	}
}
