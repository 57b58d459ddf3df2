/*
 * Runs GroupBuyEditReportActivity's UI steps: 0 opens the image selector, 1 shows obj as a single
 * big picture, and 2 shows success then hides progress.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ReportEditHandler extends Handler {
	final GroupBuyEditReportActivity activity;

	ReportEditHandler(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// ReportImageUploadListener writes the uploaded image into this slot, so it is set
				// before selection.
				activity.imageIndex = msg.arg1;
				activity.openImageSelector();
				break;
			case 1:
				String image = msg.obj.toString();
				ArrayList<String> list = new ArrayList<String>();
				list.add(image);
				activity.showBigPictures(list);
				break;

			case 2:
				activity.showSuccessDialog();
				activity.hideProgress();
				break;
		}
	}

}
