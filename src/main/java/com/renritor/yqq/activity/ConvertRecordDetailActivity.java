/*
 * Shows one exchange record passed as a JSON string: its goods name, its score cost and its
 * add_time on three lines. A button opens ConvertDetailActivity with the record's code, formatted
 * as the convert_code text.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One exchange record: the goods, its score and time; its code opens on the detail screen.
 */
public class ConvertRecordDetailActivity extends BaseFragmentActivity {

	/**
	 * Parsed record, or an empty object on bad JSON; the code button's click reads it again later.
	 */
	JSONObject record;

	/**
	 * The record arrives as a JSON string under the key "record".
	 */
	public static void startActivity(Activity activity, String record) {
		Intent intent = new Intent(activity, ConvertRecordDetailActivity.class);
		intent.putExtra("record", record);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_record_detail);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.convert_record_detail_title));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new ConvertRecordDetailTitleListener(this));
		// With an empty fallback object, all three lines show "" and the code button passes an
		// empty code.
		try {
			record = new JSONObject(getIntent().getStringExtra("record"));
		} catch (JSONException e) {
			record = new JSONObject();
		}
		((TextView) findViewById(R.id.record_info)).setText(record.optString("goods_name") + "\n"
				+ getString(R.string.convert_cost, record.optString("goods_score")) + "\n" + record.optString("add_time"));
		findViewById(R.id.record_code_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen gets the whole convert_code string with the code filled in, so
				// the label appears together with the code.
				ConvertDetailActivity.startActivity(ConvertRecordDetailActivity.this,
						getString(R.string.convert_code, record.optString("code")));
			}
		});
	}
}
