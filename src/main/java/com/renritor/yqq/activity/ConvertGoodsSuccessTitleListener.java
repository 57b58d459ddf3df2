/*
 * Handles the title bar of the conversion success screen: back finishes the activity with a slide
 * animation, and the right button does nothing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.R;
import com.renritor.yqq.ui.TitleView;

class ConvertGoodsSuccessTitleListener implements TitleView.OnTitleEventListener{
    final ConvertGoodsSuccessActivity activity;
    ConvertGoodsSuccessTitleListener(ConvertGoodsSuccessActivity a){
        activity=a;
    }
    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
        // Called right after finish so the closing transition uses these animations instead of the
        // default.
        activity.overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
    }
}
