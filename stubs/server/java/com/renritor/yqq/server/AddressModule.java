package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Address/...
 * Data: server/Address.json ("addresses", rows with the owner's uid).
 */
public class AddressModule {

    static final String[] FIELDS = {"name", "mobile", "province", "city", "area", "address"};

    /** GET getAddressList: data is the request's user's addresses; errno 2001 for a guest. */
    public static Object getAddressList(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        return Reply.ok(Data.findAll("addresses", "uid", r.user().getString("uid")));
    }

    /** POST saveAddress: stores a new address (no address_id) or changes the user's own one. */
    public static Object saveAddress(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        String uid = r.user().getString("uid");
        JSONObject row = mine(r.param("address_id"), uid);
        if (row == null) {
            if (r.param("address_id", "").length() > 0) {
                return Reply.error("3001", "地址不存在");
            }
            row = new JSONObject();
            row.put("uid", uid);
            int max = 0;
            for (Object o : Data.table("addresses")) {
                max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("address_id")));
            }
            row.put("address_id", String.valueOf(max + 1));
            Data.add("addresses", row);
        }
        for (String f : FIELDS) {
            row.put(f, r.param(f, ""));
        }
        return Reply.ok(row);
    }

    /** POST removeAddress: deletes the user's address address_id. */
    public static Object removeAddress(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONObject row = mine(r.param("address_id"), r.user().getString("uid"));
        if (row == null) {
            return Reply.error("3001", "地址不存在");
        }
        Data.table("addresses").remove(row);
        return Reply.ok();
    }

    static JSONObject mine(String id, String uid) {
        JSONObject row = Data.find("addresses", "address_id", id);
        return row != null && uid.equals(row.getString("uid")) ? row : null;
    }
}
