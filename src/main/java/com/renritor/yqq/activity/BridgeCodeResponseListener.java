/*
 * Handles the reply that supplies a numeric code for BridgeActivity. On errno 0 it reads
 * data.code, shows it both formatted and raw, and starts a one-second Timer running CountdownTask
 * from 4 minutes 59 seconds. Any other errno shows a long toast.
 */
package com.renritor.yqq.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import java.util.Timer;

import org.json.JSONObject;

class BridgeCodeResponseListener extends SimpleResponseListener
{

    final BridgeActivity activity;

    BridgeCodeResponseListener(BridgeActivity bridgeactivity)
    {
        super();
        activity = bridgeactivity;
    }

    public void onError(QError qerror)
    {
        super.onError(qerror);
    }

    public void onSucceed(Object obj)
    {
        onSucceed((JSONObject)obj);
    }

    public void onSucceed(JSONObject jsonobject)
    {
        super.onSucceed(jsonobject);
        if(!TextUtils.isEmpty(jsonobject.toString()))
        {
            if(jsonobject.optInt("errno") == 0)
            {
                int i = jsonobject.optJSONObject("data").optInt("code");
                // The new Timer replaces the activity's field. CountdownTick later cancels
                // whichever Timer that field holds when time runs out.
                activity.timer = new Timer();
                activity.timer.schedule(new CountdownTask(activity, 4, 59), 0L, 1000L);
                activity.codeDigitsView.setText(activity.formatCode((new StringBuilder()).append("").append(i).toString()));
                activity.codeText.setText((new StringBuilder()).append("").append(i).toString());
            } else
            {
                Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF01\u8BF7\u68C0\u67E5\u7F51\u7EDC", 1).show();
            }
        }
    }
}
