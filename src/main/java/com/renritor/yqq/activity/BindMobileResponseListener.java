/*
 * Handles the server reply to a mobile-binding request from BindingMobileActivity. The untyped
 * onSucceed casts the reply to JSONObject and delegates. Errno 0 opens the activity's success
 * dialog; any other errno shows a MobileAndCodeDialog with a message, unless the activity is
 * finishing.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.view.MobileAndCodeDialog;

import org.json.JSONObject;

class BindMobileResponseListener extends SimpleResponseListener
{

    final BindingMobileActivity activity;

    BindMobileResponseListener(BindingMobileActivity bindingmobileactivity)
    {
        super();
        activity = bindingmobileactivity;
    }

    public void onError(QError qerror)
    {
        super.onError(qerror);
        // Error code 2 also gets a short toast; the base listener handles every error first.
        if(qerror.getErrorCode() == 2)
            Toast.makeText(activity, "\u6CA1\u6709\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E", 0).show();
    }

    public void onSucceed(Object obj)
    {
        onSucceed((JSONObject)obj);
    }

    public void onSucceed(JSONObject jsonobject)
    {
        super.onSucceed(jsonobject);
        if(jsonobject.optInt("errno") == 0)
        {
            activity.dialog("\u7ED1\u5B9A\u6210\u529F", "\u606D\u559C\u4F60\u7ED1\u5B9A\u6210\u529F");
        } else
        if(!activity.isFinishing())
        {
            MobileAndCodeDialog mobileandcodedialog = new MobileAndCodeDialog(activity);
            mobileandcodedialog.show();
            // Errno 1118 gets a fixed title; every other failure shows the server's errmsg.
            if(jsonobject.optInt("errno") == 1118)
                mobileandcodedialog.setTitle("\u8BE5\u624B\u673A\u53F7\u5DF2\u7ED1\u5B9A\u8FC7");
            else
                mobileandcodedialog.setTitle(jsonobject.optString("errmsg"));
        }
    }
}
