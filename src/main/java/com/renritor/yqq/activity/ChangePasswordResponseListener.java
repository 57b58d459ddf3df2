/*
 * Handles the server reply to a password change from BindingMobileActivity. On errno 0 it shows a
 * MobileAndCodeDialog, broadcasts user_register_succeed locally with the mobile number and closes
 * the page. Any other errno shows the dialog with an error title, unless the activity is
 * finishing.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.view.MobileAndCodeDialog;

import org.json.JSONObject;

class ChangePasswordResponseListener extends SimpleResponseListener
{

    final BindingMobileActivity activity;

    ChangePasswordResponseListener(BindingMobileActivity bindingmobileactivity)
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
            MobileAndCodeDialog mobileandcodedialog = new MobileAndCodeDialog(activity);
            mobileandcodedialog.show();
            mobileandcodedialog.setTitle("\u4FEE\u6539\u5BC6\u7801\u6210\u529F");
            // This reuses the registration action, so receivers of user_register_succeed also
            // react to a password change.
            Intent intent = new Intent("user_register_succeed");
            intent.putExtra("mobileNumber", activity.mobileNumber);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            activity.finishPage();
        } else
        if(!activity.isFinishing())
        {
            MobileAndCodeDialog mobileandcodedialog1 = new MobileAndCodeDialog(activity);
            mobileandcodedialog1.show();
            // Errno 1000 gets a fixed title; other codes show the server's errmsg.
            if(jsonobject.optInt("errno") == 1000)
                mobileandcodedialog1.setTitle("\u786E\u8BA4\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
            else
                mobileandcodedialog1.setTitle(jsonobject.optString("errmsg"));
            return;
        }
    }
}
