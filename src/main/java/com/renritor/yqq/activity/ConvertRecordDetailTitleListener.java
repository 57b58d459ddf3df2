/*
 * Handles the title bar of the conversion record detail screen: back closes the activity with a
 * slide animation, and the right button is ignored.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.R;
import com.renritor.yqq.ui.TitleView;

class ConvertRecordDetailTitleListener implements TitleView.OnTitleEventListener{
    final ConvertRecordDetailActivity activity;
    ConvertRecordDetailTitleListener(ConvertRecordDetailActivity a){
        activity=a;
    }
    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
        // Follows finish so these animations replace the default exit transition.
        activity.overridePendingTransition(R.anim.left_to_center,
                R.anim.center_to_right);
    }
}
