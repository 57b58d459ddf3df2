/*
 * Touch listener that hides the soft keyboard when the r_main view is touched. It returns false so
 * the touch still gets normal handling.
 */
package com.renritor.yqq.activity;

import android.view.MotionEvent;
import android.view.View;

import com.renritor.yqq.R;

class SignTouchListener implements View.OnTouchListener {

    final SignAcitivity activity;

    SignTouchListener(SignAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (v.getId()) {
            case R.id.r_main:
                activity.hideinputmethod(v);
                break;
        }
        return false;
    }
}
