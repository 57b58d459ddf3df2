package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Like/...
 * Data: server/Collect.json ("like_reasons" {id, name}; "likes" and "dislikes" rows
 * {uid, goods_id, reason_id} are stored here).
 */
public class LikeModule {

    /** GET getLikeReasons: data is the like reasons. */
    public static Object getLikeReasons(Req r) {
        return Reply.ok(Data.table("like_reasons"));
    }

    /** POST like (goods_id, reason_id): stores why the user likes the goods. */
    public static Object like(Req r) {
        return store("likes", r);
    }

    /** POST dislike (goods_id, reason_id): stores why the user dislikes the goods. */
    public static Object dislike(Req r) {
        return store("dislikes", r);
    }

    static Object store(String table, Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        JSONObject row = new JSONObject(true);
        row.put("uid", user.getString("uid"));
        row.put("goods_id", r.param("goods_id"));
        row.put("reason_id", r.param("reason_id"));
        Data.add(table, row);
        return Reply.ok();
    }
}
