/*
 * Handles the server reply to a goods conversion request from AffirmConvertGoodsActivity. On
 * success it closes that screen, opens the success screen and broadcasts the conversion; otherwise
 * it shows the server's error message in an alert.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class ConvertGoodsResponseListener implements OnResponseListener {

    final AffirmConvertGoodsActivity convertActivity;

    ConvertGoodsResponseListener(AffirmConvertGoodsActivity activity) {
        convertActivity = activity;
    }

    @Override
    public void onSucceed(Object obj) {
        // The response is cast to JSONObject, so any other type throws ClassCastException.
        handleConvertResult((JSONObject)obj);
    }

    public void handleConvertResult(JSONObject obj) {
        // errno is compared as a string, so only the exact value "0" counts as success; a missing
        // errno reads as an empty string and takes the error branch.
        if (obj.optString("errno").equals("0")) {
            convertActivity.finish();
            ConvertGoodsSuccessActivity.startActivity(convertActivity,
                    convertActivity.goodsInfo.toString(), obj.toString());

            // convert_succeed is broadcast locally so other screens can react to the completed
            // conversion.
            Intent intent = new Intent("convert_succeed");
            LocalBroadcastManager.getInstance(convertActivity).sendBroadcast(
                    intent);
        } else {
            CommonAlertDialog dialog = new CommonAlertDialog(convertActivity);
            // The dialog is shown first, and its title, message and button are set after that.
            dialog.show();
            dialog.setCustomTitle(convertActivity.getString(R.string.confirm_tishi));

            dialog.setMessage(obj.optString("errmsg"), 0, 0);
            dialog.setNegtiveButton(convertActivity.getString(R.string.ok), new NoOpDialogClickListener(this));
        }

    }

    @Override
    public void onError(QError error) {
        // Every request failure gets the same fixed toast, whatever the error code.
        Toast.makeText(convertActivity.getApplicationContext(), "从服务器获取信息失败",
                Toast.LENGTH_SHORT).show();
    }

}
