/*
 * Handles title bar events on the main screen: the back control opens the search fragment in a
 * CommonFragmentActivity with no arguments, and the right control does nothing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.fragment.SearchFragment;
import com.renritor.yqq.ui.TitleView.OnTitleEventListener;

class MainTitleListener implements OnTitleEventListener {

    final NewMainActivity mainActivity;

    MainTitleListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onBackClick() {
        CommonFragmentActivity.startActivity(mainActivity,
                SearchFragment.class, null);
    }

    @Override
    public void onRightClick() {

    }

}
