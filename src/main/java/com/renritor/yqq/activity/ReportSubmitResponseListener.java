package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class ReportSubmitResponseListener implements OnResponseListener {
	final GroupBuyEditReportActivity activity;

	ReportSubmitResponseListener(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		handleSubmitResult((JSONObject) obj);
	}

	public void handleSubmitResult(JSONObject json) {
		// On success, handler message 2 shows the dialog and hides progress. Any other errno hides
		// progress and shows a toast here.
		if (json.optInt("errno") == 0)
			activity.handler.sendEmptyMessage(2);
		else {
			activity.hideProgress();
			Toast.makeText(activity, "提交失败，请重试", 0).show();
		}
	}

	@Override
	public void onError(QError error) {
		activity.hideProgress();
		Qoast.showToast("网络错误");
	}

}
