/*
 * Handles the user info response for the integral wall. On success with errno "0", it copies
 * today_duomeng_tili and today_duomeng_tili_top from the data object into the fragment and sends
 * message 1 to tiliHandler so the header text is redrawn. Error code 2 shows a toast.
 */
package com.renritor.yqq.fragment;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class IntegralWallUserInfoListener extends SimpleResponseListener {
    final IntegralWallFragment fragment;

    IntegralWallUserInfoListener(IntegralWallFragment integralwallfragment) {
        super();
        fragment = integralwallfragment;
    }

    public void onError(QError qerror) {
        super.onError(qerror);
        if (2 == qerror.getErrorCode()) {
            Toast.makeText(fragment.getActivity(), 0x7f06017c, 0).show();
        }
    }

    public void onSucceed(Object obj) {
        // The untyped callback casts the result to JSONObject and passes it to the typed overload.
        onSucceed((JSONObject) obj);
    }

    public void onSucceed(JSONObject json) {
        super.onSucceed(json);
        String s = json.optString("errno");
        if (s.equals("0")) {
            JSONObject jsonobject = json.optJSONObject("data");
            // optInt gives 0 for a missing key, so an absent count shows as 0.
            fragment.todayTili = jsonobject.optInt("today_duomeng_tili");
            fragment.todayTiliTop = jsonobject.optInt("today_duomeng_tili_top");
            // Sending a message rather than setting the text here leaves the view update to the
            // handler's thread.
            fragment.tiliHandler.sendEmptyMessage(1);
        }
    }
}
