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
        JSONObject user = r.user();
        JSONArray out = new JSONArray();
        for (Object o : Data.table("channels")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put("is_followed", user != null && followed(user.getString("uid"), c.getString("id")));
            out.add(c);
        }
        return Reply.ok(out);
    }

    /** POST subscribe (channel_id, type "1" follow / "0" leave) for the request's user; errno 1003 for a guest. */
    public static Object subscribe(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String uid = user.getString("uid");
        String id = r.param("channel_id", "");
        boolean follow = "1".equals(r.param("type"));
        if (follow != followed(uid, id)) {
            JSONObject row = new JSONObject(true);
            row.put("uid", uid);
            row.put("channel_id", id);
            Data.toggle("channel_follows", row, "uid", "channel_id");
        }
        return Reply.ok();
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
        for (Object o : Data.findAll("channel_follows", "uid", uid)) {
            if (channelId.equals(((JSONObject) o).getString("channel_id"))) {
                return true;
            }
        }
        return false;
    }
}
