package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Collect/...
 * Data: server/Collect.json ("collections" rows {id, uid, object_type, goods_id, goods_info |
 * article_info | article_id, article_title, image_path}); goods come from the "goods" table.
 */
public class CollectModule {

    /**
     * POST doCollect (goods_id, type "1" collect / "0" un-collect) for the request's user: errno 1003
     * for a guest, 1512 when already collected, 1513 when not collected (both count as done).
     */
    public static Object doCollect(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String uid = user.getString("uid");
        String goodsId = r.param("goods_id", "");
        JSONObject row = find(uid, goodsId);
        if ("1".equals(r.param("type"))) {
            if (row != null) {
                return Reply.error("1512", "已经盯了");
            }
            JSONObject goods = Data.find("goods", "id", goodsId);
            row = new JSONObject(true);
            row.put("uid", uid);
            row.put("object_type", "0");
            row.put("goods_id", goodsId);
            row.put("goods_info", goods == null ? JSONObject.parseObject("{\"id\":" + goodsId + "}") : goods);
            Data.add("collections", row);
            return Reply.ok();
        }
        if (row == null) {
            return Reply.error("1513", "没有盯这个商品");
        }
        Data.table("collections").remove(row);
        return Reply.ok();
    }

    /** POST getCollectList: the user's collections, newest first; no "data" when there are none. */
    public static Object getCollectList(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        JSONArray rows = Data.findAll("collections", "uid", user.getString("uid"));
        if (rows.isEmpty()) {
            return Reply.ok();
        }
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = (JSONObject) ((JSONObject) rows.get(i)).clone();
            JSONObject info = row.getJSONObject("goods_info");
            if (info != null) {
                info = (JSONObject) info.clone();
                info.put("collection_status", true);
                row.put("goods_info", info);
            }
            out.add(row);
        }
        return Reply.ok(out);
    }

    /**
     * POST getAttentionGoods: the user's collected goods, newest first, as the "goods" table has them
     * (else as collected), each with "price_history" [{date, price}] (as collected; its price alone when none).
     */
    public static Object getAttentionGoods(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        JSONArray rows = Data.findAll("collections", "uid", user.getString("uid"));
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = (JSONObject) rows.get(i);
            if (!"0".equals(row.getString("object_type"))) {
                continue;
            }
            JSONObject goods = Data.find("goods", "id", row.getString("goods_id"));
            JSONObject info = (JSONObject) (goods != null ? goods : row.getJSONObject("goods_info")).clone();
            info.put("collection_status", true);
            if (info.get("price_history") == null && row.getJSONObject("goods_info") != null) {
                info.put("price_history", row.getJSONObject("goods_info").get("price_history"));
            }
            if (info.get("price_history") == null) {
                info.put("price_history", JSONArray.parseArray("[{\"date\":\"今天\",\"price\":" + info.get("price") + "}]"));
            }
            out.add(info);
        }
        return Reply.ok(out);
    }

    /** The user's collection row of a goods (object_type 0), or null. */
    static JSONObject find(String uid, String goodsId) {
        return Data.find("collections", "uid", uid, "object_type", "0", "goods_id", goodsId);
    }
}
