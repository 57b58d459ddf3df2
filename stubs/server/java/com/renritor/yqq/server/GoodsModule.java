package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Goods/...
 * Data: server/Goods.json ("goods" rows {id, name, price, goods_image, goods_min_image, goods_url,
 * goods_new_url, tag_id, day_hot, shop {id, name}}), newest first; keywords from "monitor_keys"
 * (MonitorModule); collect state from "collections" (CollectModule).
 */
public class GoodsModule {

    /**
     * GET getGoodsList (page, limit; tag_id | shop_id | key_id + keyword, key_id 0 = all the user's
     * keywords): {"status":0,"feedlist":[goods with the user's collection_status and collection_num]}.
     */
    public static Object getGoodsList(Req r) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("goods")) {
            JSONObject g = (JSONObject) o;
            if (matches(r, g)) {
                rows.add(g);
            }
        }
        return feed(r, Data.page(r, rows));
    }

    /** GET getShopsGoods (page, limit): the goods of the shops the user follows, as getGoodsList. */
    public static Object getShopsGoods(Req r) {
        JSONObject user = r.user();
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("goods")) {
            JSONObject shop = ((JSONObject) o).getJSONObject("shop");
            if (user != null && shop != null && ShopModule.followed(user.getString("uid"), shop.getString("id"))) {
                rows.add(o);
            }
        }
        return feed(r, Data.page(r, rows));
    }

    /**
     * GET getTagGoodsList_v1 (tag_id, page, limit; sort 1 price high to low, 2 low to high; filter 1
     * under 50, 2 from 50): as getGoodsList, the page also as {"errno":0,"data":[...]}.
     */
    public static Object getTagGoodsList_v1(Req r) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("goods")) {
            JSONObject g = (JSONObject) o;
            double price = g.getDoubleValue("price");
            int filter = r.intParam("filter", 0);
            if (matches(r, g) && (filter == 0 || (filter == 1) == (price < 50))) {
                rows.add(g);
            }
        }
        final int sort = r.intParam("sort", 0);
        if (sort == 1 || sort == 2) {
            rows.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("price"),
                    ((JSONObject) b).getDoubleValue("price")) * (sort == 2 ? 1 : -1));
        }
        JSONObject out = feed(r, Data.page(r, rows));
        out.put("errno", 0);
        out.put("data", JSONArray.parseArray(out.getJSONArray("feedlist").toJSONString()));
        return out;
    }

    /** GET getTaokeHotGoodsList (page, limit): {"errno":0,"data":[...]}, the most collected first. */
    public static Object getTaokeHotGoodsList(Req r) {
        JSONArray rows = new JSONArray();
        rows.addAll(Data.table("goods"));
        rows.sort((a, b) -> ((JSONObject) b).getIntValue("collection_num") - ((JSONObject) a).getIntValue("collection_num"));
        return Reply.ok(feed(r, Data.page(r, rows)).get("feedlist"));
    }

    /** GET getDayGoods (tag_id): data is the tag's 24-hour best sellers (day_hot). */
    public static Object getDayGoods(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : Data.findAll("goods", "tag_id", r.param("tag_id", ""))) {
            if (((JSONObject) o).getBooleanValue("day_hot")) {
                out.add(withCollect(r, (JSONObject) o));
            }
        }
        return Reply.ok(out);
    }

    /**
     * GET getRecommendGoods (goods_id, page, limit): the goods related to goods_id, i.e. the others of
     * its tag, as getGoodsList.
     */
    public static Object getRecommendGoods(Req r) {
        JSONObject goods = Data.find("goods", "id", r.param("goods_id", ""));
        JSONArray rows = new JSONArray();
        for (Object o : goods == null ? new JSONArray() : Data.findAll("goods", "tag_id", goods.getString("tag_id"))) {
            if (o != goods) {
                rows.add(o);
            }
        }
        return feed(r, Data.page(r, rows));
    }

    static boolean matches(Req r, JSONObject g) {
        if (r.param("tag_id") != null) {
            return r.param("tag_id").equals(g.getString("tag_id"));
        }
        if (r.param("shop_id") != null) {
            JSONObject shop = g.getJSONObject("shop");
            return shop != null && r.param("shop_id").equals(shop.getString("id"));
        }
        if (r.param("key_id") != null) {
            String name = g.getString("name");
            if (!"0".equals(r.param("key_id"))) {
                return name.contains(r.param("keyword", ""));
            }
            JSONObject user = r.user();
            for (Object k : user == null ? new JSONArray() : Data.findAll("monitor_keys", "uid", user.getString("uid"))) {
                if (name.contains(((JSONObject) k).getString("name"))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** {"status":0,"feedlist":rows}, each with the user's collect state. */
    static JSONObject feed(Req r, List rows) {
        JSONArray list = new JSONArray();
        for (Object o : rows) {
            list.add(withCollect(r, (JSONObject) o));
        }
        JSONObject out = new JSONObject(true);
        out.put("status", 0);
        out.put("feedlist", list);
        return out;
    }

    static JSONObject withCollect(Req r, JSONObject goods) {
        JSONObject g = (JSONObject) goods.clone();
        String id = g.getString("id");
        JSONObject user = r.user();
        g.put("collection_num", g.getIntValue("collection_num") + Data.findAll("collections", "goods_id", id).size());
        g.put("collection_status", user != null && CollectModule.find(user.getString("uid"), id) != null);
        return g;
    }
}
