/*
 * Handles the server reply to a goods-conversion confirmation from AffirmConvertGoodsActivity. If
 * the errno string is "0", it closes the confirm screen, opens the success screen with the goods
 * info and the whole reply, and sends a local "convert_succeed" broadcast. Any other errno shows
 * the server's errmsg in an alert dialog, and a network error only shows a toast.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class AffirmConvertResponseListener implements OnResponseListener {
	final AffirmConvertGoodsActivity activity;

	AffirmConvertResponseListener(AffirmConvertGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		handleAffirmResult((JSONObject) obj);
	}

	public void handleAffirmResult(JSONObject json) {
		// optString turns a numeric 0 in the JSON into "0", so both string and number forms count
		// as success.
		if (json.optString("errno").equals("0")) {
			activity.finish();
			QLog.LOGD("wcodedddd" + json.optString("code", "null"));
			ConvertGoodsSuccessActivity.startActivity(activity,
					activity.goodsInfo.toString(), json.toString());
			// ConvertSucceedReceiver listens for this action and reloads the conversion list.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(
					new Intent("convert_succeed"));
		} else {

			CommonAlertDialog dialog = new CommonAlertDialog(
					activity);
			dialog.show();
			dialog.setCustomTitle(activity.getString(2131099835));
			dialog.setMessage(json.optString("errmsg"), 0,
					0);
			dialog.setNegtiveButton(activity.getString(2131099954),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});

		}
	}

	@Override
	public void onError(QError error) {
		Toast.makeText(activity.getApplicationContext(), "从服务器获取信息失败", 0).show();
	}

}
