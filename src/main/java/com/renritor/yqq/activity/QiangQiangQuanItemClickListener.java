/*
 * Toggles the selected coupon row and reports the choice to the caller under result code 2, with
 * the coupon and its index. The activity's selectedPosition, list and adapter are shared state,
 * updated together here.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.app.QLog;

import java.io.Serializable;

class QiangQiangQuanItemClickListener implements AdapterView.OnItemClickListener {
	final QiangQiangQuanActivity activity;
	QiangQiangQuanItemClickListener(QiangQiangQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts the list's header rows so the index matches quanList. With one header, a tap
		// at position 3 is item 2.
		int position3 = position
				- ((ListView) activity.refreshListView.getRefreshableView())
						.getHeaderViewsCount();
		Intent intent = new Intent(activity,
				CanTuanCompleteActivity.class);
		Bundle bundle = new Bundle();
		QLog.LOGD("position3:" + position3);
		// Tapping the row that is already selected clears the selection, sending -1 and a null
		// coupon.
		if (activity.selectedPosition == position3) {
			activity.selectedPosition = -1;
			bundle.putSerializable("quanData",
					null);
		} else {
			activity.selectedPosition = position3;
			bundle.putSerializable("quanData",
					(Serializable) activity.quanList.get(activity.selectedPosition));
		}
		bundle.putInt("position", activity.selectedPosition);
		intent.putExtras(bundle);
		activity.setResult(2, intent);

		activity.quanAdapter.setSelectItem(activity.selectedPosition);
		// Makes the list rebuild its rows so the highlight follows the new selection.
		activity.quanAdapter.notifyDataSetInvalidated();

	}
}
