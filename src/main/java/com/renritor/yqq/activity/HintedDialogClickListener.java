/*
 * Dialog button handler that records in settings that the create-shortcut hint has been shown,
 * without creating a shortcut; it sets the same flag the shortcut-creating button sets.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.app.SettingsManager;

class HintedDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;
    final Context context;

    HintedDialogClickListener(NewMainActivity mainActivity, Context context) {
        this.mainActivity = mainActivity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsManager.setBooleanValue(context, "HasHintedCeateShotcut", true);
    }
}
