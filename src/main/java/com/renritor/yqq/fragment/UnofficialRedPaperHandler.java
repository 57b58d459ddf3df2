/*
 * Handler that calls the fragment's onFinishLoadData when it receives a message whose what is 1;
 * any other code is ignored.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class UnofficialRedPaperHandler extends Handler {
    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperHandler(BaseUnoficialRedPaperFragment f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                fragment.onFinishLoadData();
                break;

        }
    }

}
