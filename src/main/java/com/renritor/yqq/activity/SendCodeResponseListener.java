/*
 * Starts the resend countdown once BindingMobileActivity's verification-code request gets a reply.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class SendCodeResponseListener extends SimpleResponseListener
{

    final BindingMobileActivity activity;

    SendCodeResponseListener(BindingMobileActivity bindingmobileactivity)
    {
        super();
        activity = bindingmobileactivity;
    }

    public void onError(QError qerror)
    {
        super.onError(qerror);
        // Error code 2 gets a short toast; nothing is scheduled on error.
        if(qerror.getErrorCode() == 2)
            Toast.makeText(activity, "\u6CA1\u6709\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF0C\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801\u54E6", 0).show();
    }

    public void onSucceed(Object obj)
    {
        onSucceed((JSONObject)obj);
    }

    public void onSucceed(JSONObject jsonobject)
    {
        super.onSucceed(jsonobject);
        // Any parsed reply starts the countdown, whatever its errno: countdown is set to 60 and
        // the activity's countdownRunnable first runs one second later.
        activity.countdown = 60;
        activity.handler.postDelayed(activity.countdownRunnable, 1000L);
    }
}
