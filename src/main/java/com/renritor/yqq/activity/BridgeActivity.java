package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * The transmit screen: the receive code ("接收码") of a goods. Only what opening it needs so far;
 * its countdown and refresh are the score area's (area 7).
 */
public class BridgeActivity extends BaseFragmentActivity {

	TextView codeText;

	public static void startActivity(Activity activity, int code, long goodsId, String name, String url) {
		Intent intent = new Intent(activity, BridgeActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("name", name);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bridge);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.bridge_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		((TextView) findViewById(R.id.bridge_goods_name)).setText(getIntent().getStringExtra("name"));
		codeText = (TextView) findViewById(R.id.bridge_code);
		codeText.setText("" + getIntent().getIntExtra("code", 0));
	}
}
