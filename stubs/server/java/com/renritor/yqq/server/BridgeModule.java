package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Bridge/...
 * Stores each transmit in "transmits" rows {id, goods_id, name, url, code}.
 */
public class BridgeModule {

    /** POST getTransmitCode (goods_id, name, url): data.code, a 4-digit code for the goods. */
    public static Object getTransmitCode(Req r) {
        JSONObject row = new JSONObject(true);
        row.put("goods_id", r.param("goods_id"));
        row.put("name", r.param("name"));
        row.put("url", r.param("url"));
        row = Data.add("transmits", row);
        row.put("code", 1000 + Integer.parseInt(row.getString("id")) % 9000);
        JSONObject data = new JSONObject(true);
        data.put("code", row.get("code"));
        return Reply.ok(data);
    }
}
