/*
 * Validates and submits a group-buy report on click, ignoring taps that Utils.isFastDoubleClick
 * flags. It joins the image ids with "|". Submission needs textLayout.isNUll to be true, a
 * non-blank intro, enough intro length, enough item text, and imageLayout.imageIsNUll to be true.
 * Each failed check shows a toast instead of calling submitReport.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

class ReportSubmitClickListener implements View.OnClickListener {
	final GroupBuyEditReportActivity activity;

	ReportSubmitClickListener(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			String picture_data = "";
			// Empty or null ids still add a "|", which keeps each id at its slot position.
			for (Object temp : activity.reportImageIds) {
				if (temp == null || temp.equals(""))
					picture_data += "|";
				else
					picture_data += temp + "|";
			}
			// Dropping the last "|" gives, for ids a, empty, b: "a|" + "|" + "b|" = "a||b|", which
			// becomes "a||b".
			picture_data = picture_data.substring(0, picture_data.length() - 1);
			QLog.LOGD("picture_data:" + picture_data);
			if (activity.textLayout.isNUll() && !activity.introEdit.getText().toString().trim().equals("")) {
				// The trimmed intro needs at least 110 characters; 109 shows the toast.
				if (activity.introEdit.getText().toString().trim().length() < 110)
					Toast.makeText(activity, "对宝贝的整体描述不能少于110字哦～", 0).show();
				else if (!activity.textLayout.isLessThen30())
					Toast.makeText(activity, "对宝贝的各项描述都不能少于30字哦～", 0).show();
				else if (activity.imageLayout.imageIsNUll())
					activity.submitReport(activity.flag, activity.goodsId, activity.step, activity.score + "", activity.introEdit.getText().toString(),
						activity.textLayout.getDesc(), picture_data, activity.imageLayout.getDesc());
				else
					Toast.makeText(activity, "还有部分报告信息没有填写，信息全部填写后才可以提交哦～", 0).show();
			} else {
				Toast.makeText(activity, "还有部分报告信息没有填写，信息全部填写后才可以提交哦～", 0).show();
			}
		}

	}

}
