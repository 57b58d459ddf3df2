/*
 * Handles UI messages for the QiangQiang fragment on the handler's thread. Code 1 ends loading
 * through onFinishLoadData; code 2, sent by QiangQiangDataLoader after each batch, shows the
 * shared QiangQiangGoods description in descText when one is set.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.data.QiangQiangGoods;

class QiangQiangMessageHandler extends Handler {
    final BaseQiangQiangFragment fragment;

    QiangQiangMessageHandler(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.onFinishLoadData();
                break;
            case 2:
                if (QiangQiangGoods.getQiangDesc() != null) {
                    fragment.descText.setText(QiangQiangGoods.getQiangDesc());
                }
                break;

            default:
                break;
        }

    }
}
