/*
 * Handles taps in the report dialog list, where the final two entries are special and every other
 * entry is a report reason.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.data.Account;

import java.util.List;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    ReportItemClickListener(RedPaperPreviewNativeActivity activity, List arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    final RedPaperPreviewNativeActivity activity;
    final List items;

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // the last item only closes the dialog
        if (position != this.items.size() - 1) {
            // With five items, position 3 opens ReportActivity, and positions 0 to 2 submit that
            // item's text through Account.commitReport.
            if (position == this.items.size() - 2) {
                ReportActivity.startActivity(activity, "" + activity.activityData.ac_ids);
            } else {
                Account.get().commitReport(activity, "" + activity.activityData.ac_ids, (String) this.items.get(position));
            }
        }
        // The dialog closes after every tap, whichever branch ran.
        activity.reportDialog.dismiss();
    }
}
