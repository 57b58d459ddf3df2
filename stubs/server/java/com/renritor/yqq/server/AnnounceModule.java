package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Announce/...
 * Data: server/Announce.json ("announces"; "announce_notifies" rows {announce_id, notify}; "announce_goods" rows, goods with
 * their announce_id).
 */
public class AnnounceModule {

    /** GET getAnnounceList: data is every announcement. */
    public static Object getAnnounceList(Req r) {
        return Reply.ok(Data.table("announces"));
    }

    /** POST setNotify (announce_id, notify -1 on / 1 off): keeps the reminders that are on. */
    public static Object setNotify(Req r) {
        String id = r.param("announce_id");
        if (Data.find("announces", "id", id) == null) {
            return Reply.error("1", "预告不存在");
        }
        Data.remove("announce_notifies", "announce_id", id);
        if ("-1".equals(r.param("notify"))) {
            JSONObject row = new JSONObject(true);
            row.put("announce_id", id);
            row.put("notify", "-1");
            Data.table("announce_notifies").add(row);
        }
        return Reply.ok();
    }

    /** GET getAnnounceGoods (announce_id, page, limit): a page of the announcement's goods, {"status":0,"feedlist":[...]}. */
    public static Object getAnnounceGoods(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("feedlist", Data.page(r, Data.findAll("announce_goods", "announce_id", r.param("announce_id"))));
        return o;
    }
}
