/*
 * Shows a text passed in the "content" extra under a title bar whose back action closes the
 * screen, and attaches a CopyTextClickListener to the copy button. Callers open it through
 * startActivity, which puts the string under the same key that onCreate reads back.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * The text of an exchange (its code), with a button that copies it.
 */
public class ConvertDetailActivity extends BaseFragmentActivity {

	TextView contentText;

	/**
	 * The key "content" must match the one onCreate reads, or the screen opens with no text.
	 */
	public static void startActivity(Activity activity, String content) {
		Intent intent = new Intent(activity, ConvertDetailActivity.class);
		intent.putExtra("content", content);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_detail);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.convert_detail_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		contentText = (TextView) findViewById(R.id.content_text);
		contentText.setText(getIntent().getStringExtra("content"));
		findViewById(R.id.copy_btn).setOnClickListener(new CopyTextClickListener(this));
	}
}
