/*
 * Touch listener that hides the soft keyboard from the window of the currently focused view
 * whenever the registered view is touched.
 */
package com.renritor.yqq.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener
{
    HideKeyboardTouchListener (RedPaperPreviewNativeActivity activity){
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Any exception, for example when no view has focus, is swallowed so the touch goes on.
        try {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.
                    getCurrentFocus().
                    getWindowToken(),
                            InputMethodManager.
                            HIDE_NOT_ALWAYS);
        }
        catch (Exception localException) {
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
