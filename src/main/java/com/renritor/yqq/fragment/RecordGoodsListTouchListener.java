/*
 * Detects a downward drag while the goods list is at its top and sends the local broadcast
 * pull_down_tag_view. It reads firstVisible, kept current by RecordGoodsListScrollListener, and
 * returns false so the view still handles each touch itself.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class RecordGoodsListTouchListener implements OnTouchListener {
    final RecordGoodsListFragment fragment;

    RecordGoodsListTouchListener (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Y of the last press or of the last broadcast; drags are measured from here.
     */
    private int lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // 只在第一个可见项小于等于1时执行操作
                if (fragment.firstVisible <= 1) {
                    int y = (int) event.getY();
                    // Fires after more than 150 pixels of downward travel: pressed at 100, a move
                    // to 260 sends the broadcast and resets lastY to 260, so a further move to 300
                    // does not.
                    if (y - lastY > 150) {
                        System.out.println("执行onTouch");
                        Intent intent = new Intent("pull_down_tag_view");
                        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                        lastY = y;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        return false;
    }
}
