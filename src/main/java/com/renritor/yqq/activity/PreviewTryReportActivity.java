/*
 * Shows one trial report. onCreate shows a progress dialog and requests the report by "report_id",
 * and PreviewTryReportResponseListener and PreviewTryReportHandler, which both get this activity,
 * take the reply from there. showReport then appends views to reportLayout in a fixed order: the
 * score line, the overall text, one line per report word, and for each image an ImageView followed
 * by its caption.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.ReportImageData;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * One trial report (Tuan/getReportDetail): score, overall text, the item texts and the pictures.
 */
public class PreviewTryReportActivity extends BaseActivity {

	ProgressDialog progressDialog;
	TextView titleText;
	LinearLayout reportLayout;
	TryReportDetailData reportData;
	/**
	 * Receives this activity, so it can reach reportData and showReport.
	 */
	Handler reportHandler = new PreviewTryReportHandler(this);

	public static void startActivity(Activity activity, String reportId) {
		Intent intent = new Intent(activity, PreviewTryReportActivity.class);
		intent.putExtra("report_id", reportId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_try_report);
		titleText = (TextView) findViewById(R.id.title_text);
		reportLayout = (LinearLayout) findViewById(R.id.report_layout);
		findViewById(R.id.title_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
		Map params = new HashMap();
		// A null "report_id" extra is still put in the map.
		params.put("id", getIntent().getStringExtra("report_id"));
		// The params go both into the request path through splitParamsWithUrlToInterface and in as
		// the params argument.
		Networking.get().makeRequst(Request.Method.GET,
				Utils.splitParamsWithUrlToInterface("http://api.example/index.php/Mobile/Tuan/getReportDetail", params),
				new PreviewTryReportResponseListener(this), params);
	}

	/**
	 * Expects reportData to be set, with non-null report_word and report_image lists. Views are
	 * only appended, so a second call adds a second copy.
	 */
	final void showReport() {
		// The int cast drops any fraction; a score of 4.8 shows as 4 before the points suffix.
		addText("评分：" + (int) reportData.all_score + "分");
		addText(reportData.intro);
		for (int i = 0; i < reportData.report_word.size(); i++) {
			TryReportDetailData.ReportWord word = (TryReportDetailData.ReportWord) reportData.report_word.get(i);
			// Each line is the title, a full-width colon and the description.
			addText(word.title + "：" + word.desc);
		}
		for (int i = 0; i < reportData.report_image.size(); i++) {
			ReportImageData image = (ReportImageData) reportData.report_image.get(i);
			ImageView imageView = new ImageView(this);
			// Full width and wrapped height, so each picture spans the layout; its caption is
			// added right after it, below it.
			reportLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// default_error is the fallback image, and the listener gets this exact view so it can
			// act on that one image.
			UniversalImageLoader.loadImage(imageView, image.img_url, R.drawable.default_error,
					new PreviewTryReportImageLoadListener(this, imageView));
			addText(image.desc);
		}
	}

	void addText(String text) {
		TextView view = new TextView(this);
		// Every text uses text_color_normal and is appended with the layout's default params.
		view.setTextColor(getResources().getColor(R.color.text_color_normal));
		view.setText(text);
		reportLayout.addView(view);
	}
}
