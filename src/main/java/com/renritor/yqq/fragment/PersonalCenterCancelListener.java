/*
 * Dialog button listener for the personal center; its onClick is empty, so a press has only the
 * dialog's own default effect.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class PersonalCenterCancelListener implements DialogInterface.OnClickListener {

    final PersonalCenterFragment fragment;

    PersonalCenterCancelListener (PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
