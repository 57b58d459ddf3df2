/*
 * Title bar handler for SameGoodsListActivity. The right button cycles the list picture mode, and
 * the back button finishes the activity.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.fragment.BaseGoodsListFragment;
import com.renritor.yqq.ui.TitleView;

class SameGoodsTitleListener implements TitleView.OnTitleEventListener {

    final SameGoodsListActivity activity;

    SameGoodsTitleListener(SameGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // 列表模式切换
        activity.model = (QApplication.getApp().getModel() + 1) % 3;
        // The mode cycles 0, 1, 2, 0 from the app-wide value; for example, 2 becomes (2+1)%3 = 0.
        // It is stored in the app object and in settings under PICTURE_MODE so it persists.
        QApplication.getApp().setModel(activity.model);

        SettingsManager.setIntValue(activity, "PICTURE_MODE", activity.model);

        Intent intent = new Intent();
        intent.setAction("model_change");
        // Local receivers registered for model_change get the new mode as an extra, and then the
        // activity applies the mode to itself.
        intent.setClass(activity.getApplicationContext(), BaseGoodsListFragment.class);
        intent.putExtra("model", activity.model);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.applyModel(activity.model);
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
