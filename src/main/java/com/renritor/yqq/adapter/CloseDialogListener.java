/*
 * Dialog button handler that closes adapter.loginDialog and ignores the DialogInterface passed to
 * onClick, so it always acts on that one dialog.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final CommentsAdapter adapter;
    
    CloseDialogListener(CommentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
    	adapter.loginDialog.dismiss();
    }
}
