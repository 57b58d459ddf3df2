package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Monitor/...
 * Data: server/Monitor.json ("monitor_keys" rows {id, uid, name, is_end 1 when the monitoring ended}; "hot_keys" rows {id, name}); the goods
 * of a keyword are the goods of server/Goods.json whose name holds it. Guests get errno 1003.
 */
public class MonitorModule {

    /** GET getUserKeys: data is the user's keywords. */
    public static Object getUserKeys(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        JSONArray out = new JSONArray();
        int total = 0;
        for (Object o : Data.findAll("monitor_keys", "uid", user.getString("uid"))) {
            JSONObject key = (JSONObject) ((JSONObject) o).clone();
            JSONArray goods = goods(key.getString("name"));
            key.put("count", goods.size());
            if (goods.size() > 0) {
                key.put("first_intro", goods.getJSONObject(0).getString("name"));
                key.put("first_image", goods.getJSONObject(0).getString("goods_image"));
            }
            total += goods.size();
            out.add(key);
        }
        JSONObject reply = Reply.ok(out);
        reply.put("total_count", total);
        return reply;
    }

    /** GET getAllSubscribed: data is {keys, channels, shops}: the user's keywords and the channels and shops he follows. */
    public static Object getAllSubscribed(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String uid = user.getString("uid");
        JSONObject data = new JSONObject(true);
        data.put("keys", ((JSONObject) getUserKeys(r)).get("data"));
        JSONArray channels = new JSONArray();
        for (Object o : Data.table("channels")) {
            JSONArray all = new JSONArray();
            all.add(o);
            if (((JSONObject) o).getJSONArray("subs") != null) {
                all.addAll(((JSONObject) o).getJSONArray("subs"));
            }
            for (Object c : all) {
                if (ChannelModule.followed(uid, ((JSONObject) c).getString("id"))) {
                    JSONObject row = (JSONObject) ((JSONObject) c).clone();
                    row.put("is_followed", true);
                    channels.add(row);
                }
            }
        }
        data.put("channels", channels);
        JSONArray shops = new JSONArray();
        for (Object o : Data.table("shops")) {
            if (ShopModule.followed(uid, ((JSONObject) o).getString("id"))) {
                JSONObject row = (JSONObject) ((JSONObject) o).clone();
                row.put("is_followed", true);
                shops.add(row);
            }
        }
        data.put("shops", shops);
        return Reply.ok(data);
    }

    /** GET getHotKeys (page, limit): a page of the suggested keywords as "Hotkeys". */
    public static Object getHotKeys(Req r) {
        JSONObject reply = Reply.ok();
        reply.put("Hotkeys", Data.page(r, Data.table("hot_keys")));
        return reply;
    }

    /**
     * GET getKeyGoods (keyword, page, limit): a page of the goods whose name holds the keyword (no
     * keyword: any of the user's keywords), as data and as the goods lists' "feedlist" (status 0).
     */
    public static Object getKeyGoods(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        String keyword = r.param("keyword", "");
        JSONArray keys = Data.findAll("monitor_keys", "uid", user.getString("uid"));
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("goods")) {
            boolean match = false;
            for (Object k : keys) {
                String name = ((JSONObject) k).getString("name");
                match |= (keyword.length() == 0 || keyword.equals(name)) && ((JSONObject) o).getString("name").contains(name);
            }
            if (match) {
                rows.add(o);
            }
        }
        JSONObject reply = Reply.ok(Data.page(r, rows));
        // the goods lists read the goods-list shape
        reply.put("status", 0);
        reply.put("feedlist", reply.get("data"));
        return reply;
    }

    /**
     * GET getStareAtGoods (type, page, limit): a page of the user's collected goods (as
     * Collect/getAttentionGoods gives them), each with up_or_down_flag from its price history (3 up,
     * 4 down, 0 steady); type 0 all with the counts as "number", 1 down, 2 up, 3 steady with
     * "desp_words".
     */
    public static Object getStareAtGoods(Req r) {
        Object all = CollectModule.getAttentionGoods(r);
        if (!"0".equals(((JSONObject) all).getString("errno"))) {
            return all;
        }
        String type = r.param("type", "0");
        int up = 0, down = 0;
        JSONArray rows = new JSONArray();
        for (Object o : ((JSONObject) all).getJSONArray("data")) {
            JSONObject goods = (JSONObject) o;
            JSONArray history = goods.getJSONArray("price_history");
            float first = history.getJSONObject(0).getFloatValue("price");
            float last = history.getJSONObject(history.size() - 1).getFloatValue("price");
            int flag = last > first ? 3 : last < first ? 4 : 0;
            goods.put("up_or_down_flag", flag);
            up += flag == 3 ? 1 : 0;
            down += flag == 4 ? 1 : 0;
            if ("0".equals(type) || ("1".equals(type) && flag == 4) || ("2".equals(type) && flag == 3)
                    || ("3".equals(type) && flag == 0)) {
                rows.add(goods);
            }
        }
        int total = ((JSONObject) all).getJSONArray("data").size();
        JSONObject reply = Reply.ok(Data.page(r, rows));
        JSONObject number = new JSONObject(true);
        number.put("total_count", total);
        number.put("down_price_count", down);
        number.put("up_price_count", up);
        number.put("check_goods_count", total - up - down);
        reply.put("number", number);
        reply.put("desp_words", "1".equals(type) ? "降价的商品" : "2".equals(type) ? "涨价的商品" : "价格没变的商品");
        return reply;
    }

    /** The goods whose name holds the keyword. */
    static JSONArray goods(String keyword) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("goods")) {
            if (((JSONObject) o).getString("name").contains(keyword)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** POST addKey (keyword); a key the user has already (an ended one, "is_end" 1) is taken up again. */
    public static Object addKey(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        JSONObject key = Data.find("monitor_keys", "uid", user.getString("uid"), "name", r.param("keyword", ""));
        if (key != null) {
            key.remove("is_end");
            return Reply.ok(key);
        }
        JSONObject row = new JSONObject(true);
        row.put("uid", user.getString("uid"));
        row.put("name", r.param("keyword", ""));
        return Reply.ok(Data.add("monitor_keys", row));
    }

    /** POST deleteKey (keyword). */
    public static Object deleteKey(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1003", "请先登录");
        }
        for (Object o : Data.findAll("monitor_keys", "uid", user.getString("uid"))) {
            if (r.param("keyword", "").equals(((JSONObject) o).getString("name"))) {
                Data.table("monitor_keys").remove(o);
            }
        }
        return Reply.ok();
    }
}
