/*
 * Login button handler for MyScoreFragment's login dialog: it starts LoginOrSignActivity from the
 * fragment's activity and then dismisses the fragment's loginDialog.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class MyScoreLoginClickListener implements android.content.DialogInterface.OnClickListener {
    final MyScoreFragment fragment;

    MyScoreLoginClickListener(MyScoreFragment myscorefragment) {
        fragment = myscorefragment;
    }

    public void onClick(DialogInterface dialog, int position) {
    	LoginOrSignActivity.startActivity(fragment.activity);
        fragment.loginDialog.dismiss();
    }
}
