/*
 * Cancel button handler for a MyScoreFragment dialog; its onClick body is empty, so the tap does
 * nothing in the fragment.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class MyScoreCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final MyScoreFragment fragment;

    MyScoreCancelClickListener(MyScoreFragment myscorefragment) {
        fragment = myscorefragment;
    }

    public void onClick(DialogInterface dialog, int position) {
    }
}
