package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: the reply shape the listeners parse,
 * {"errno":"0","errmsg":"","data":...}. A module may also return any other JSONObject as is, or a
 * String (sent as an HTML page).
 */
public class Reply {

    /** {"errno":"0","errmsg":"","data":data}. */
    public static JSONObject ok(Object data) {
        JSONObject o = ok();
        o.put("data", data);
        return o;
    }

    /** {"errno":"0","errmsg":""}. */
    public static JSONObject ok() {
        return error("0", "");
    }

    /** {"errno":errno,"errmsg":errmsg}: a refusal (errno != "0"). */
    public static JSONObject error(String errno, String errmsg) {
        JSONObject o = new JSONObject(true);
        o.put("errno", errno);
        o.put("errmsg", errmsg);
        return o;
    }
}
