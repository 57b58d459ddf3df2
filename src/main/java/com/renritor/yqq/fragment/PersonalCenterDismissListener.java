/*
 * Dialog button listener that closes the personal center's optionDialog, whichever dialog or
 * button raised the click.
 */
package com.renritor.yqq.fragment;

import android.content.DialogInterface;

class PersonalCenterDismissListener implements DialogInterface.OnClickListener {

    final PersonalCenterFragment fragment;

    PersonalCenterDismissListener (PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.optionDialog.dismiss();
    }
}
