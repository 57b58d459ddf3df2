/*
 * Reacts to account broadcasts for the score screen. Login, user data updates and a successful
 * conversion each make ScoreHelper update the user task list with false, while "change_score"
 * makes the fragment refresh its login info display.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.ScoreHelper;

class MyScoreReceiver extends BroadcastReceiver {
    final MyScoreFragment fragment;

    MyScoreReceiver(MyScoreFragment myscorefragment) {
        super();
        fragment = myscorefragment;
    }

    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
		if ("user_login".equals(action) || "user_data_update".equals(action)) {
			ScoreHelper.get().updateUserTaskList(false);
		} else if ("convert_succeed".equals(action)) {
			ScoreHelper.get().updateUserTaskList(false);
		} else if ("change_score".equals(action)) {
			fragment.setUserLoginInfo();
		}
    }
}
