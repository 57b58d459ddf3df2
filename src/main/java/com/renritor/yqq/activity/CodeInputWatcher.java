package com.renritor.yqq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.renritor.yqq.app.QLog;

class CodeInputWatcher implements TextWatcher
{

    CodeInputWatcher(RedPaperPreviewNativeActivity activity){
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    /**
     * Reads the field rather than paramCharSequence and trims it. A request fires each time the
     * text becomes exactly 2 characters, so retyping sends again.
     */
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        String qqm = activity.codeInput.getText().toString().trim();
        QLog.LOGD("qqm:" + qqm);
        if (qqm.length() == 2)
            try
            {
                activity.requestQunNumber(qqm);
            }
            catch (Exception localException)
            {
                // Exceptions from requestQunNumber are only printed.
                localException.printStackTrace();
            }
    }

    public void afterTextChanged(Editable paramEditable)
    {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
