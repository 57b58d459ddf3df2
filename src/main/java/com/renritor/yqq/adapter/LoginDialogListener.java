/*
 * Login-dialog button that opens LoginOrSignActivity and then closes adapter.loginDialog, which it
 * dismisses instead of the dialog passed to onClick.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final CommentsAdapter adapter;
    
    LoginDialogListener(CommentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
    	LoginOrSignActivity.startActivity(adapter.context);
    	adapter.loginDialog.dismiss();
    }
}
