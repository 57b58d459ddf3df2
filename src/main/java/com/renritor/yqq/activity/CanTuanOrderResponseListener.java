/*
 * Turns an order-creation reply for CanTuanCompleteActivity into a handler message. The type given
 * at construction picks the target: type 1 sends what 2 and type 2 sends what 4, each carrying
 * data.order_id. A non-zero errno or a network error shows a toast and sends message 0, so the
 * retry view appears.
 */
package com.renritor.yqq.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class CanTuanOrderResponseListener
    implements OnResponseListener
{

    final CanTuanCompleteActivity activity;
    final int type;

    CanTuanOrderResponseListener(CanTuanCompleteActivity cantuancompleteactivity, int i)
    {
        super();
        activity = cantuancompleteactivity;
        type = i;
    }

    public void handleOrderResponse(JSONObject jsonobject)
    {
        // The reply is re-parsed with fastjson only to read data.order_id; errno comes from the
        // org.json object.
        com.alibaba.fastjson.JSONObject jsonobject1 = JSON.parseObject(jsonobject.toString());
        if(jsonobject.optInt("errno") == 0)
        {
            String s = jsonobject1.getJSONObject("data").getString("order_id");
            Message message = new Message();
            if(type == 1)
                message.what = 2;
            else
            if(type == 2)
                message.what = 4;
            message.obj = s;
            activity.handler.sendMessage(message);
            return;
        } else
        {
            Qoast.showToast("\u83B7\u53D6\u6570\u636E\u5F02\u5E38");
            activity.handler.sendEmptyMessage(0);
            return;
        }
    }

    public void onError(QError qerror)
    {
        Qoast.showToast(2131100028);
        activity.handler.sendEmptyMessage(0);
    }

    public void onSucceed(Object obj)
    {
        handleOrderResponse((JSONObject)obj);
    }
}
