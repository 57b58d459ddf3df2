/*
 * Shows a coupon passed as a serialized extra under a fixed title: its title, its price with a ￥
 * sign, its description and its end time.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.YouHuiQuandata;
import com.renritor.yqq.ui.TitleView;

/**
 * A coupon's detail: its title, value, use and end date.
 */
public class YouhuiQuanDetailActivity extends BaseFragmentActivity {

	public static void startActivity(Context context, YouHuiQuandata quan, int detailType, int detailFlag) {
		Intent intent = new Intent(context, YouhuiQuanDetailActivity.class);
		intent.putExtra("quan", quan);
		intent.putExtra("detailType", detailType);
		intent.putExtra("detailFlag", detailFlag);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhui_quan_detail);
		// Read without a null check, so callers must pass "quan" or the lines below fail.
		YouHuiQuandata quan = (YouHuiQuandata) getIntent().getSerializableExtra("quan");
		TitleView titleView = (TitleView) findViewById(R.id.title);
		// The title bar text is fixed and does not come from the coupon.
		titleView.setTitleText("抢抢券详情");
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		((TextView) findViewById(R.id.title_text)).setText(quan.getTitle());
		((TextView) findViewById(R.id.price_text)).setText("￥" + quan.getPrice());
		((TextView) findViewById(R.id.desc_text)).setText(quan.getDesc());
		((TextView) findViewById(R.id.time_text)).setText("有效期至 " + quan.getEnd_time());
	}
}
