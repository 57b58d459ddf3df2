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
     * Reads the field rather than `s` and trims it. A request fires each time the
     * text becomes exactly 2 characters, so retyping sends again.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count)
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

    public void afterTextChanged(Editable s)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
}
