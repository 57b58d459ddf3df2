/*
 * Copies the text of the activity's contentText to the system clipboard when clicked and confirms
 * with a short toast.
 */
package com.renritor.yqq.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTextClickListener implements View.OnClickListener{
    final ConvertDetailActivity activity;
    CopyTextClickListener(ConvertDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the plain-text setText of android.content.ClipboardManager, which replaces whatever
        // the clipboard held before.
        cbm.setText(activity.contentText.getText().toString());
        Toast.makeText(activity.getApplicationContext(), "文字已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
