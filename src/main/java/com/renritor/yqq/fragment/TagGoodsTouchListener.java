/*
 * Touch listener that records the finger's y position. ACTION_DOWN stores it, and ACTION_MOVE
 * replaces it only after a move of more than 20 pixels in either direction.
 */
package com.renritor.yqq.fragment;

import android.view.MotionEvent;
import android.view.View;

class TagGoodsTouchListener implements View.OnTouchListener {
    private int lastY;
    final BaseTagGoodsListFragment fragment;

    TagGoodsTouchListener(BaseTagGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the current y, truncated to int; e.g. with lastY 100, a dy of 75 differs
                // by 25, so lastY becomes 75, while a dy of 90 keeps 100.
                int dy = (int) event.getY();
                // 移动超过20像素时更新记录的位置
                if (lastY - dy > 20) {
                    lastY = dy;
                } else if (dy - lastY > 20) {
                    lastY = dy;

                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
