/*
 * Takes a free-text reason for reporting the activity named by the ac_id extra, hands it with acId
 * to Account's commitReport, then closes the page.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.utils.Qoast;

/**
 * Reporting a red-packet activity's seller with the user's own reason.
 */
public class ReportActivity extends BaseActivity {

	String acId;
	EditText reasonInput;

	public static void startActivity(Activity activity, String acId) {
		Intent intent = new Intent(activity, ReportActivity.class);
		intent.putExtra("ac_id", acId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		acId = getIntent().getStringExtra("ac_id");
		((TextView) findViewById(R.id.red_paper_title)).setText("举报");
		reasonInput = (EditText) findViewById(R.id.report_reason);
		findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed first, so a reason of only spaces counts as empty; that case only shows
				// a toast and keeps the page open.
				String reason = reasonInput.getText().toString().trim();
				if (reason.length() == 0) {
					Qoast.showToast("请填写举报理由");
					return;
				}
				Account.get().commitReport(ReportActivity.this, acId, reason);
				// Closes as soon as commitReport returns.
				finish();
			}
		});
	}
}
