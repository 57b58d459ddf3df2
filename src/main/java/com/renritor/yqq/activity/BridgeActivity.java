package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;


import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

import java.util.Timer;

/**
 * The transmit screen: the receive code ("接收码") of a goods, valid for 5 minutes (a countdown);
 * once it has expired, the refresh button asks the server for a new one.
 */
public class BridgeActivity extends BaseFragmentActivity {

	TextView codeText;
	TextView codeDigitsView;
	TextView validityView;
	String validityText;
	View refreshButton;
	Timer timer;
	Handler handler = new Handler();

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
		codeDigitsView = (TextView) findViewById(R.id.bridge_code_digits);
		codeDigitsView.setText(formatCode(codeText.getText().toString()));
		validityView = (TextView) findViewById(R.id.bridge_validity);
		refreshButton = findViewById(R.id.bridge_refresh);
		refreshButton.setOnClickListener(new BridgeTransmitClickListener(this));
		timer = new Timer();
		timer.schedule(new CountdownTask(this, 4, 59), 0L, 1000L);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/** The code with a space between its characters, e.g. "1 2 3 4". */
	CharSequence formatCode(String code) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < code.length(); i++) {
			sb.append(i == 0 ? "" : " ").append(code.charAt(i));
		}
		return sb.toString();
	}

	/** Asks for a new code for the goods; its countdown starts when it comes. */
	void flyTransmit() {
		GoodsDetailActivity1.requestTransmitCode(getIntent().getLongExtra("goods_id", 0), getIntent().getStringExtra("name"),
				getIntent().getStringExtra("url"), new BridgeCodeResponseListener(this));
	}
}
