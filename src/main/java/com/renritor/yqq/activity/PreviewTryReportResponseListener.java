/*
 * Parses the reply for one try report and passes the outcome to the activity's report handler, as
 * message 1 for success or 2 for failure.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

/**
 * 具体某一条试用报告的网络请求数据解析类
 */
class PreviewTryReportResponseListener extends SimpleResponseListener {
	final PreviewTryReportActivity activity;

	PreviewTryReportResponseListener(PreviewTryReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object resp) {
		// The untyped callback casts and forwards to the typed overload below, so both entry
		// points share one path.
		onSucceed((JSONObject) resp);
	}

	@Override
	public void onSucceed(JSONObject resp) {
		super.onSucceed(resp);
		// An errno of 0 counts as success, and so does a missing one, because optInt returns 0
		// when the key is absent.
		if (resp.optInt("errno") == 0) {
			JSONObject report = resp.optJSONObject("data");
			// The parsed data is stored before the message is sent, because the handler reads it
			// when it shows the report.
			activity.reportData = TryReportDetailData.fromJson(report);
			activity.reportHandler.sendEmptyMessage(1);
		} else {
			activity.reportHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(QError error) {
		super.onError(error);
		// Network errors take the same path as a nonzero errno.
		activity.reportHandler.sendEmptyMessage(2);
	}
}
