/*
 * Dialog button handler for the list view's confirm dialog: it opens the login or sign-up screen
 * with the list view's context, then dismisses that dialog.
 */
package com.renritor.yqq.view;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

/**
 * Implements the click listener of confirm dialog
 */
class LoginDialogClickListener implements DialogInterface.OnClickListener {


    LoginDialogClickListener(LinearLayoutForListView listView) {
        this.listView = listView;
    }

    final LinearLayoutForListView listView;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button using this listener starts the login
        // screen.
        LoginOrSignActivity.startActivity(listView.context);
        listView.confirmDialog.dismiss();
    }
}
