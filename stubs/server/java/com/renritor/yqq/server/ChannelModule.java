package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Channel/...
 * Data: server/Channel.json ("channels" rows {id, name, intro, first_image, valid_num,
 * followed_num, subs}; "channel_follows" rows {uid, channel_id}; "channel_words", "channel_jiaqun";
 * "channel_articles" and "channel_tuangou" rows with tag_id).
 */
public class ChannelModule {

    /** GET getChannels: data is every channel, is_followed for the request's user. */
    public static Object getChannels(Req r) {
        return withFollows(r, "channels", "channel");
    }

    /** POST subscribe (channel_id, type "1" follow / "0" leave) for the request's user; errno 1003 for a guest. */
    public static Object subscribe(Req r) {
        return subscribe(r, "channel");
    }

    /**
     * GET getChannelData (tag_id, qid): the channel's articles as data, its group buys as "tuangou",
     * the block titles as "words" and the QQ group as "jiaqun".
     */
    public static Object getChannelData(Req r) {
        String tagId = r.param("tag_id", "");
        JSONObject out = Reply.ok(Data.findAll("channel_articles", "tag_id", tagId));
        out.put("words", Data.obj("channel_words"));
        out.put("jiaqun", Data.obj("channel_jiaqun"));
        out.put("tuangou", Data.findAll("channel_tuangou", "tag_id", tagId));
        return out;
    }

    static boolean followed(String uid, String channelId) {
        return followed("channel", uid, channelId);
    }

    /** Every row of table, is_followed for the request's user by the "<kind>_follows" rows {uid, <kind>_id}; ShopModule's too. */
    static Object withFollows(Req r, String table, String kind) {
        JSONObject user = r.user();
        JSONArray out = new JSONArray();
        for (Object o : Data.table(table)) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            row.put("is_followed", user != null && followed(kind, user.getString("uid"), row.getString("id")));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** Follows (type "1") or leaves the "<kind>_id" param for the request's user; errno 1003 for a guest. */
    static Object subscribe(Req r, String kind) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String uid = user.getString("uid");
        String id = r.param(kind + "_id", "");
        if ("1".equals(r.param("type")) != followed(kind, uid, id)) {
            JSONObject row = new JSONObject(true);
            row.put("uid", uid);
            row.put(kind + "_id", id);
            Data.toggle(kind + "_follows", row, "uid", kind + "_id");
        }
        return Reply.ok();
    }

    static boolean followed(String kind, String uid, String id) {
        return Data.find(kind + "_follows", "uid", uid, kind + "_id", id) != null;
    }
}
