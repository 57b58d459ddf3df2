/*
 * Handles a tap on one row of AnnounceHomeFragment's expandable list by showing or hiding that
 * row's view through the fragment's toggleView. The fragment's expandedIndex and expandedView (-1
 * and null when nothing is open) are read and written here, so opening one row first closes the
 * row that was opened before it.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.animation.Animation;

class AnnounceHomeClickListener implements View.OnClickListener {
    final AnnounceHomeFragment fragment;
    final int position;
    final View view;

    AnnounceHomeClickListener(AnnounceHomeFragment announcehomefragment, View view1, int pos) {
        fragment = announcehomefragment;
        view = view1;
        position = pos;
    }

    public void onClick(View v) {
        Animation clicked = view.getAnimation();
        // While the view's animation is still running, the click is handed to a listener on that
        // animation instead of toggling the view mid-animation.
        if ((clicked != null) && (clicked.hasStarted()) && (!clicked.hasEnded())) {
            // wait for the running animation to end before handling the click
            clicked.setAnimationListener(new AnimationEndClickListener(this, v));
        } else {
            view.setAnimation(null);
            byte byt = 0;
            boolean note = false;
            // 0 is View.VISIBLE, so byt ends as 1 for a shown view and 0 for a hidden one, and
            // toggleView receives that flag.
            if (view.getVisibility() == 0) {
                note = true;
            } else {
                note = false;
            }
            if (note) {
                byt = 1;
            } else {
                byt = 0;
            }
            if (byt == 0) {
                // A hidden view is about to open, so any other open row is closed first (flag 1,
                // as it is visible) before this row becomes the open one.
                if (fragment.expandedIndex != -1 && fragment.expandedIndex != position && fragment.expandedView != null) {
                    fragment.toggleView(fragment.expandedView, 1);
                }
                fragment.expandedIndex = position;
                fragment.expandedView = view;
            } else if (fragment.expandedIndex == position) {
                fragment.expandedIndex = -1;
                fragment.expandedView = null;
            }
            fragment.toggleView(view, byt);
            return;
        }
    }
}
