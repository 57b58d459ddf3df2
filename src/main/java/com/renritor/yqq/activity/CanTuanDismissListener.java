/*
 * Dialog button handler that only dismisses its dialog; the stored activity is never used.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class CanTuanDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final CanTuanCompleteActivity activity;

    CanTuanDismissListener(CanTuanCompleteActivity cantuancompleteactivity)
    {
        super();
        activity = cantuancompleteactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
