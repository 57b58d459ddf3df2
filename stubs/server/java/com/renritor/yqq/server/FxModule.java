package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Fx/... (articles).
 * Data: server/Fx.json ("articles" rows with channel_id; "loop_pictures" banner rows with type and read_num;
 * "shared_articles" rows {uid, article_id}).
 */
public class FxModule {

    /** GET getArticleList (channel_id optional, page, limit): a page of the articles (of the channel). */
    public static Object getArticleList(Req r) {
        String channel = r.param("channel_id", null);
        return Reply.ok(Data.page(r, channel == null ? Data.table("articles") : Data.findAll("articles", "channel_id", channel)));
    }

    /** GET getLoopPictureList (type): data is every banner of that type. */
    public static Object getLoopPictureList(Req r) {
        return Reply.ok(Data.findAll("loop_pictures", "type", r.param("type", "")));
    }

    /** POST addLoopPictureReadNum (id): counts one read of the banner. */
    public static Object addLoopPictureReadNum(Req r) {
        JSONObject row = Data.find("loop_pictures", "id", r.param("id"));
        if (row == null) {
            return Reply.error("1", "图片不存在");
        }
        row.put("read_num", String.valueOf(row.getIntValue("read_num") + 1));
        return Reply.ok();
    }

    /** GET getMySharedArticles (page, limit): a page of the signed-in user's shared articles; data null when none. */
    public static Object getMySharedArticles(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONArray articles = new JSONArray();
        for (Object o : Data.findAll("shared_articles", "uid", user.getString("uid"))) {
            articles.add(Data.find("articles", "article_id", ((JSONObject) o).getString("article_id")));
        }
        return Reply.ok(articles.isEmpty() ? null : Data.page(r, articles));
    }
}
