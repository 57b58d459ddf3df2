/*
 * Dialog button handler that creates the home screen shortcut through the main activity and then
 * records that the shortcut hint was shown, using the same flag as the hint-only button.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.app.SettingsManager;

class ShortcutDialogClickListener implements DialogInterface.OnClickListener {

    final NewMainActivity mainActivity;
    final Context context;

    ShortcutDialogClickListener(NewMainActivity mainActivity, Context context) {
        this.mainActivity = mainActivity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.createShortcut(context);
        SettingsManager.setBooleanValue(context, "HasHintedCeateShotcut", true);
    }
}
