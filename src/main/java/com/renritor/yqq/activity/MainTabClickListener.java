/*
 * Forwards each tab click from the tab bar straight to the main activity's onTabClicked, which
 * handles what the tab does.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.ui.TabView.OnTabClickListener;

class MainTabClickListener implements OnTabClickListener {

    final NewMainActivity mainActivity;

    MainTabClickListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onTabClick(View view) {
        mainActivity.onTabClicked(view);
    }
}
