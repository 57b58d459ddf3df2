package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Label/...
 * Data: server/Label.json ("labels": id, owner, name, type, ref_id). A label belongs to the
 * signed-in user (owner = uid), or to the device (owner = deviceid header) for a guest.
 */
public class LabelModule {

    /** GET getList: the owner's labels, oldest first. */
    public static Object getList(Req r) {
        return Reply.ok(Data.findAll("labels", "owner", owner(r)));
    }

    /** POST add (type, ref_id, name): adds the label unless the owner has it already; 1001 without a name. */
    public static Object add(Req r) {
        if (r.param("name", "").length() == 0) {
            return Reply.error("1001", "标签名不能为空");
        }
        String owner = owner(r);
        JSONObject same = Data.find("labels", "owner", owner, "type", r.param("type", ""), "ref_id", r.param("ref_id", ""));
        if (same != null) {
            return Reply.ok(same);
        }
        JSONObject l = new JSONObject(true);
        l.put("owner", owner);
        l.put("name", r.param("name"));
        l.put("type", r.param("type", ""));
        l.put("ref_id", r.param("ref_id", ""));
        return Reply.ok(Data.add("labels", l));
    }

    /** POST del (id): removes the owner's label; 1404 when he has none of that id. */
    public static Object del(Req r) {
        JSONObject l = Data.find("labels", "id", r.param("id", ""));
        if (l == null || !owner(r).equals(l.getString("owner"))) {
            return Reply.error("1404", "标签不存在");
        }
        Data.table("labels").remove(l);
        return Reply.ok();
    }

    static String owner(Req r) {
        JSONObject u = r.user();
        return u != null ? u.getString("uid") : "device-" + r.header("deviceid");
    }
}
