/*
 * Shows the result of an exchange. It parses the goods JSON and the server's reply from the intent
 * and writes a single text: the success line with the goods name, followed by the exchange code
 * when the reply holds a "data" object.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exchange is made: the item and the exchange code from the server's reply.
 */
public class ConvertGoodsSuccessActivity extends BaseFragmentActivity {

	/**
	 * Both strings travel as extras under "goodsInfo" and "response", the keys onCreate reads.
	 */
	public static void startActivity(Activity activity, String goodsInfo, String response) {
		Intent intent = new Intent(activity, ConvertGoodsSuccessActivity.class);
		intent.putExtra("goodsInfo", goodsInfo);
		intent.putExtra("response", response);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_goods_success);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.convert_success_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new ConvertGoodsSuccessTitleListener(this));
		JSONObject goods;
		JSONObject data;
		// If either parse fails, both values are reset: the name shows as "" and the code line is
		// left out. A reply that parses but has no "data" object also gives null and drops the
		// code line.
		try {
			goods = new JSONObject(getIntent().getStringExtra("goodsInfo"));
			data = new JSONObject(getIntent().getStringExtra("response")).optJSONObject("data");
		} catch (JSONException e) {
			goods = new JSONObject();
			data = null;
		}
		((TextView) findViewById(R.id.success_text)).setText(getString(R.string.convert_success_text,
				goods.optString("goods_name")) + (data == null ? "" : "\n" + getString(R.string.convert_code, data.optString("code"))));
	}
}
