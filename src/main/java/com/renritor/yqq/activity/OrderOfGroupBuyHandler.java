/*
 * Main-thread handler that turns message codes into UI actions for ShowOrderOfGroupBuyActivity.
 * Code 0 picks an image, 1 finishes after a successful submit, 2 shows a retry toast, and 3
 * uploads a list of images. OrderSubmitResponseListener posts codes 1 and 2.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.utils.Qoast;

import java.util.ArrayList;

class OrderOfGroupBuyHandler extends Handler {

    final ShowOrderOfGroupBuyActivity activity;

    OrderOfGroupBuyHandler(ShowOrderOfGroupBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // arg1 is stored as imageIndex before picking.
                activity.imageIndex = msg.arg1;
                activity.pickImage();
                break;
            case 1:
                // Code 1 means the submit succeeded, so a success toast is shown and then the
                // screen closes.
                Qoast.showToast("晒单成功");
                activity.finish();
                break;
            case 2:
                Qoast.showToast("网络异常，请重试");
                break;
            case 3:
                // obj must be an ArrayList<String>, because the unchecked cast fails on any other
                // type. arg1 is passed to uploadImages unchanged.
                ArrayList<String> list = (ArrayList<String>) msg.obj;
                int arg1 = msg.arg1;
                activity.uploadImages(list, arg1);
                break;

            default:
                break;
        }

    }

}
