package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Tag/...
 * Data: server/Tag.json ("tags"; "user_tags" rows {uid, tag_id}; "default_tag_ids" for a guest or
 * a user who checked none; "shop_tags" rows {shop_id, tag_id}).
 */
public class TagModule {

    /** GET getAllTags: data is every tag. */
    public static Object getAllTags(Req r) {
        return Reply.ok(Data.table("tags"));
    }

    /** GET getUserTags: data is the tags the request's user checked, in their order. */
    public static Object getUserTags(Req r) {
        JSONObject user = r.user();
        JSONArray ids = new JSONArray();
        if (user != null) {
            for (Object o : Data.findAll("user_tags", "uid", user.getString("uid"))) {
                ids.add(((JSONObject) o).get("tag_id"));
            }
        }
        if (ids.isEmpty()) {
            ids = Data.table("default_tag_ids");
        }
        JSONArray tags = new JSONArray();
        for (Object id : ids) {
            JSONObject tag = Data.find("tags", "tag_id", id);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return Reply.ok(tags);
    }

    /**
     * GET getAllTag: type 4 gives the tags whose name or description holds "key", type 2 the tags
     * of the shop "key" ("shop_tags" rows {shop_id, tag_id}), other types every tag; at most "num".
     */
    public static Object getAllTag(Req r) {
        String key = r.param("key") == null ? "" : r.param("key");
        int type = r.intParam("type", 4);
        int num = r.intParam("num", 45);
        JSONArray shopTags = Data.findAll("shop_tags", "shop_id", key);
        JSONArray tags = new JSONArray();
        for (Object o : Data.table("tags")) {
            JSONObject tag = (JSONObject) o;
            boolean shopTag = false;
            for (Object st : shopTags) {
                shopTag |= String.valueOf(tag.get("tag_id")).equals(((JSONObject) st).getString("tag_id"));
            }
            if (type == 2 ? shopTag : type != 4 || String.valueOf(tag.get("tag_name")).contains(key)
                    || String.valueOf(tag.get("tag_desc")).contains(key)) {
                if (tags.size() < num) {
                    tags.add(tag);
                }
            }
        }
        return Reply.ok(tags);
    }

    /** GET getIndexTags (tag_id): data is the tags of that channel ("index_tags" rows with parent_id, server/Channel.json). */
    public static Object getIndexTags(Req r) {
        return Reply.ok(Data.findAll("index_tags", "parent_id", r.param("tag_id", "")));
    }

    /** POST setUserTags (tag_ids "1,3,9", in order): they become the request's user's tags; errno 1003 for a guest. */
    public static Object setUserTags(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        Data.remove("user_tags", "uid", user.getString("uid"));
        for (String id : r.param("tag_ids", "").split(",")) {
            if (id.length() > 0) {
                JSONObject row = new JSONObject(true);
                row.put("uid", user.getString("uid"));
                row.put("tag_id", id);
                Data.add("user_tags", row);
            }
        }
        return Reply.ok();
    }
}
