/*
 * Sets the popup's text and shows it below the parent of the anchor view; any exception is printed
 * instead of thrown, and the popup then does not appear.
 */
package com.renritor.yqq.activity;

import android.view.View;

class ShowPopupRunnable implements Runnable {

    final NewMainActivity mainActivity;
    final String text;

    ShowPopupRunnable(NewMainActivity mainActivity, String text) {
        this.mainActivity = mainActivity;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            mainActivity.popupText.setText(text);
            mainActivity.popupWindow.showAsDropDown((View) mainActivity.popupAnchor.getParent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
