/*
 * Handles the server reply to a registration request from BindingMobileActivity. The untyped
 * onSucceed casts to JSONObject and delegates, and the errno is printed to standard output. Errno
 * 0 opens the activity's success dialog; any other errno shows a MobileAndCodeDialog, unless the
 * activity is finishing.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.view.MobileAndCodeDialog;

import org.json.JSONObject;

class RegisterResponseListener extends SimpleResponseListener
{

    final BindingMobileActivity activity;

    RegisterResponseListener(BindingMobileActivity bindingmobileactivity)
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
        System.out.println((new StringBuilder()).append("response.optInt = ").append(jsonobject.optString("errno")).toString());
        if(jsonobject.optInt("errno") == 0)
        {
            // This title is the one BindingDialogClickListener compares against when it picks the
            // registration broadcast.
            activity.dialog("\u6CE8\u518C\u6210\u529F", "\u606D\u559C\u4F60\u6CE8\u518C\u6210\u529F\uFF01");
        } else
        {
            // Errno 1114 gets its own fixed title; every other failure shows one generic title and
            // never the server's errmsg.
            if(jsonobject.optInt("errno") == 1114)
            {
                if(!activity.isFinishing())
                {
                    MobileAndCodeDialog mobileandcodedialog = new MobileAndCodeDialog(activity);
                    mobileandcodedialog.show();
                    mobileandcodedialog.setTitle("\u8BE5\u624B\u673A\u53F7\u5DF2\u6CE8\u518C\u8FC7");
                    return;
                }
            } else
            if(!activity.isFinishing())
            {
                MobileAndCodeDialog mobileandcodedialog1 = new MobileAndCodeDialog(activity);
                mobileandcodedialog1.show();
                mobileandcodedialog1.setTitle("\u6CE8\u518C\u5931\u8D25");
                return;
            }
            return;
        }
    }
}
