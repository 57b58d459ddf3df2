/*
 * Dialog button listener whose behaviour is fixed by the action given at construction. 0 asks the
 * handler to open WeChat with obj toWeixinFinished, 1 asks it to open the code guide page, and 2
 * finishes the activity. The dialog is dismissed in every case.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.os.Message;

class ReviewDialogClickListener implements DialogInterface.OnClickListener {

    final RedPaperReviewActivity activity;

    /**
     * Chosen per dialog button; values other than 0 to 2 only dismiss the dialog.
     */
    final int action;

    ReviewDialogClickListener(RedPaperReviewActivity activity, int action) {

        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0:
                Message msg = new Message();
                msg.obj = "toWeixinFinished";
                msg.what = 1;
                activity.handler.sendMessage(msg);
                break;

            case 1:
                Message msgs = new Message();
                msgs.what = 2;
                activity.handler.sendMessage(msgs);
                break;

            case 2:
                activity.finish();
                break;
            default:
                break;
        }

        // Runs even after finish() for action 2. It dismisses activity.dialog rather than the
        // dialog passed in.
        activity.dialog.dismiss();
    }

}
