package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Shop/...
 * Data: server/Shop.json ("shops" rows {id, name, intro, first_image}; "shop_follows" rows
 * {uid, shop_id}; "b2c" rows {uid (the shop id), uname, wap_url, notes_center}).
 */
public class ShopModule {

    /** GET getShops: data is every shop, is_followed for the request's user. */
    public static Object getShops(Req r) {
        JSONObject user = r.user();
        JSONArray out = new JSONArray();
        for (Object o : Data.table("shops")) {
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("is_followed", user != null && followed(user.getString("uid"), s.getString("id")));
            out.add(s);
        }
        return Reply.ok(out);
    }

    /** POST subscribe (shop_id, type "1" follow / "0" leave) for the request's user; errno 1003 for a guest. */
    public static Object subscribe(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String uid = user.getString("uid");
        String id = r.param("shop_id", "");
        if ("1".equals(r.param("type")) != followed(uid, id)) {
            JSONObject row = new JSONObject(true);
            row.put("uid", uid);
            row.put("shop_id", id);
            Data.toggle("shop_follows", row, "uid", "shop_id");
        }
        return Reply.ok();
    }

    /** GET getB2CList: data is the shops' order and trial pages. */
    public static Object getB2CList(Req r) {
        return Reply.ok(Data.table("b2c"));
    }

    static boolean followed(String uid, String shopId) {
        for (Object o : Data.findAll("shop_follows", "uid", uid)) {
            if (shopId.equals(((JSONObject) o).getString("shop_id"))) {
                return true;
            }
        }
        return false;
    }
}
