/*
 * Dialog button handler that copies the given code with Utils.copy, confirms it with a long toast
 * and dismisses the dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renritor.yqq.app.Utils;

class CanTuanCopyClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final CanTuanCompleteActivity activity;
    /**
     * The text copied on click, fixed at construction.
     */
    final String code;

    CanTuanCopyClickListener(CanTuanCompleteActivity cantuancompleteactivity, String s)
    {
        super();
        activity = cantuancompleteactivity;
        code = s;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Utils.copy(code);
        Toast.makeText(activity, "\u6697\u53F7\u590D\u5236\u6210\u529F", 1).show();
        dialoginterface.dismiss();
    }
}
