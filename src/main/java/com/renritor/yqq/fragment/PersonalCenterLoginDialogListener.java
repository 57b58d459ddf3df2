/*
 * Login prompt button for the personal center: it opens LoginOrSignActivity with the source tag
 * attention and then dismisses the fragment's login dialog.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

import com.renritor.yqq.activity.LoginOrSignActivity;

class PersonalCenterLoginDialogListener implements DialogInterface.OnClickListener {

    final PersonalCenterFragment fragment;

    PersonalCenterLoginDialogListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LoginOrSignActivity
                .startActivity(fragment.getActivity(),
                        "attention");

        fragment.loginDialog.dismiss();
    }
}
