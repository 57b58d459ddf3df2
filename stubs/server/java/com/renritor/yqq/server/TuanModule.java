package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Tuan/... (group buys,
 * "qiangqiang"). Data: server/Tuan.json ("qiang_goods" goods of the home tabs by "type";
 * "qiang_joins" {uid, goods_id} the users' "我想要"; "qiang_orders" the users' orders by "type", jietu_url their rebate
 * screenshot; "coupons" the users' coupons; "plan" the steps of an order's plan;
 * "report_config" the trial report form of a goods); server/Bbs.json (the
 * discussion board, pictures, reports).
 */
public class TuanModule {

    /** GET getGoodsList (type, page, limit): a page of the goods of that type, is_for_me for the user. */
    public static Object getGoodsList(Req r) {
        JSONObject user = r.user();
        JSONArray rows = new JSONArray();
        for (Object o : Data.findAll("qiang_goods", "type", r.param("type", ""))) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            row.put("is_for_me", user != null && joined(user, row.getString("goods_id")) ? 1 : 0);
            rows.add(row);
        }
        JSONObject reply = Reply.ok(Data.page(r, rows));
        reply.put("desc", "每天10点开抢，先到先得");
        return reply;
    }

    /** POST joinGroup (goods_id, status_step): the user wants the goods; counted once per user; in step 3 it is an order. */
    public static Object joinGroup(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONObject goods = Data.find("qiang_goods", "goods_id", r.param("goods_id", ""));
        if (goods == null) {
            return Reply.error("2", "商品不存在");
        }
        if (joined(user, goods.getString("goods_id"))) {
            return Reply.error("3", "已经加入过了");
        }
        join(user, goods);
        goods.put("want_count", goods.getIntValue("want_count") + 1);
        if (goods.getIntValue("status_step") == 3) {
            addOrder(user, goods, "3", null);
            goods.put("order_count", goods.getIntValue("order_count") + 1);
        }
        return Reply.ok();
    }

    /** GET getOrderList (type, page, limit): a page of the user's orders of that type. */
    public static Object getOrderList(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONArray rows = new JSONArray();
        for (Object o : Data.findAll("qiang_orders", "uid", user.getString("uid"))) {
            if (r.param("type", "").equals(((JSONObject) o).getString("type"))) {
                rows.add(o);
            }
        }
        JSONObject reply = Reply.ok(Data.page(r, rows));
        reply.put("jietu_etc", Data.obj("jietu_etc"));
        return reply;
    }

    /** GET getBbsList (page, limit): a page of the discussion threads (pinned first), with reply_count. */
    public static Object getBbsList(Req r) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("bbs")) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            row.put("reply_count", String.valueOf(Data.findAll("bbs_replies", "bbs_id", row.getString("id")).size()));
            rows.add(row);
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** GET getBbsInfo (id): one thread with reply_count; a disabled thread answers 2001. */
    public static Object getBbsInfo(Req r) {
        JSONObject bbs = Data.find("bbs", "id", r.param("id", ""));
        if (bbs == null || "1".equals(bbs.getString("disabled"))) {
            return Reply.error("2001", "该话题已被禁用");
        }
        JSONObject row = (JSONObject) bbs.clone();
        row.put("reply_count", String.valueOf(Data.findAll("bbs_replies", "bbs_id", row.getString("id")).size()));
        return Reply.ok(row);
    }

    /** GET getBbsReplyList (bbs_id, page, limit): a page of a thread's replies, with flor and the quoted pinfo. */
    public static Object getBbsReplyList(Req r) {
        JSONArray all = Data.findAll("bbs_replies", "bbs_id", r.param("bbs_id", ""));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject row = (JSONObject) all.getJSONObject(i).clone();
            row.put("flor", String.valueOf(i + 1));
            if (!"0".equals(row.getString("pid"))) {
                JSONObject p = Data.find("bbs_replies", "id", row.getString("pid"));
                if (p != null) {
                    JSONObject pinfo = (JSONObject) p.clone();
                    pinfo.put("flor", String.valueOf(all.indexOf(p) + 1));
                    row.put("pinfo", pinfo);
                }
            }
            rows.add(row);
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** POST createBbsReply (bbs_id, pid, word, img_id): a signed-in user replies; 1006 locked, 1005 disabled. */
    public static Object createBbsReply(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONObject bbs = Data.find("bbs", "id", r.param("bbs_id", ""));
        if (bbs == null || "1".equals(bbs.getString("disabled"))) {
            return Reply.error("1005", "该话题已被禁用");
        }
        if ("1".equals(bbs.getString("is_lock"))) {
            return Reply.error("1006", "本帖禁止评论");
        }
        if (r.param("word", "").trim().length() == 0) {
            return Reply.error("2", "评论内容不能为空");
        }
        JSONObject image = Data.find("tuan_images", "id", r.param("img_id", "0"));
        JSONObject reply = new JSONObject(true);
        reply.put("bbs_id", bbs.getString("id"));
        reply.put("pid", r.param("pid", "0"));
        reply.put("word", r.param("word"));
        reply.put("img_url", image == null ? "" : image.getString("url"));
        reply.put("author_uname", user.getString("user_name"));
        reply.put("author_avatar_url", user.getString("avatar"));
        reply.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        Data.add("bbs_replies", reply);
        bbs.put("update_time", reply.getString("create_time"));
        return Reply.ok(reply);
    }

    /** POST uploadImage (multipart img1..imgN): stores the pictures; data = their ids joined by ",", url = their urls. */
    public static Object uploadImage(Req r) {
        StringBuilder ids = new StringBuilder();
        JSONArray urls = new JSONArray();
        for (String name : r.files.keySet()) {
            JSONObject image = addImage(r.files.get(name));
            ids.append(ids.length() == 0 ? "" : ",").append(image.getString("id"));
            urls.add(image.getString("url"));
        }
        if (urls.isEmpty()) {
            return Reply.error("1", "没有图片");
        }
        JSONObject reply = Reply.ok(ids.toString());
        reply.put("url", urls);
        return reply;
    }

    /** GET getGroupDetail (goods_id): the goods with goods_url, is_for_me and its first report_info / show_order_info. */
    public static Object getGroupDetail(Req r) {
        JSONObject goods = Data.find("qiang_goods", "goods_id", r.param("goods_id", ""));
        if (goods == null) {
            return Reply.error("2", "商品不存在");
        }
        JSONObject user = r.user();
        JSONObject row = (JSONObject) goods.clone();
        row.put("goods_image_url", goods.getString("goods_image_min_url"));
        row.put("goods_url", "http://shop.example/goods/" + goods.getString("goods_id") + ".html");
        row.put("is_for_me", user != null && joined(user, goods.getString("goods_id")) ? 1 : 0);
        for (Object o : user == null ? new JSONArray() : Data.findAll("qiang_orders", "uid", user.getString("uid"))) {
            if (goods.getString("goods_id").equals(((JSONObject) o).getString("goods_id"))) {
                row.put("my_order_id", ((JSONObject) o).getString("id"));
            }
        }
        for (Object o : Data.findAll("tuan_reports", "goods_id", goods.getString("goods_id"))) {
            String key = "1".equals(((JSONObject) o).getString("type")) ? "report_info" : "show_order_info";
            if (row.get(key) == null) {
                JSONObject report = (JSONObject) ((JSONObject) o).clone();
                report.put("report_id", report.getString("id"));
                row.put(key, report);
            }
        }
        return Reply.ok(row);
    }

    /** GET getReportList (goods_id, page, limit): a page of the goods' trial reports. */
    public static Object getReportList(Req r) {
        return reports(r, "1");
    }

    /** GET getShowOrderList (goods_id, page, limit): a page of the goods' show-orders. */
    public static Object getShowOrderList(Req r) {
        return reports(r, "2");
    }

    static Object reports(Req r, String type) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.findAll("tuan_reports", "goods_id", r.param("goods_id", ""))) {
            if (type.equals(((JSONObject) o).getString("type"))) {
                rows.add(o);
            }
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** GET getReportDetail (id): one report. */
    public static Object getReportDetail(Req r) {
        JSONObject report = Data.find("tuan_reports", "id", r.param("id", ""));
        return report == null ? Reply.error("2", "报告不存在") : Reply.ok(report);
    }

    /**
     * POST createReport (flag 1 new / 2 edit, goods_id, status_step, all_score, intro, report_word and report_image
     * and report_image_desc joined by "|"): stores the user's trial report of the goods (an edit replaces it).
     */
    public static Object createReport(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        String[] ids = r.param("report_image", "").split("\\|", -1);
        String[] descs = r.param("report_image_desc", "").split("\\|", -1);
        String[] words = r.param("report_word", "").split("\\|", -1);
        JSONObject report = new JSONObject(true);
        for (Object o : Data.findAll("tuan_reports", "goods_id", r.param("goods_id", ""))) {
            if (user.getString("uid").equals(((JSONObject) o).getString("uid")) && "1".equals(((JSONObject) o).getString("type"))) {
                report.put("id", ((JSONObject) o).getString("id"));
                Data.table("tuan_reports").remove(o);
            }
        }
        report.put("goods_id", r.param("goods_id", ""));
        report.put("type", "1");
        report.put("uid", user.getString("uid"));
        report.put("user", author(user));
        report.put("desc", r.param("intro", ""));
        report.put("create_time", System.currentTimeMillis());
        report.put("all_score", r.intParam("all_score", 0));
        report.put("intro", r.param("intro", ""));
        JSONArray wordRows = new JSONArray();
        for (int i = 0; i < words.length; i++) {
            JSONObject word = new JSONObject(true);
            word.put("title", "第" + (i + 1) + "项");
            word.put("desc", words[i]);
            wordRows.add(word);
        }
        report.put("report_word", wordRows);
        JSONArray imgs = new JSONArray();
        JSONArray imageRows = new JSONArray();
        for (int i = 0; i < ids.length; i++) {
            JSONObject image = Data.find("tuan_images", "id", ids[i]);
            JSONObject row = new JSONObject(true);
            row.put("img_id", ids[i]);
            row.put("img_url", image == null ? "" : image.getString("url"));
            row.put("desc", i < descs.length ? descs[i] : "");
            imageRows.add(row);
            imgs.add(row.getString("img_url"));
        }
        report.put("imgs", imgs);
        report.put("report_image", imageRows);
        Data.add("tuan_reports", report);
        return Reply.ok();
    }

    /** POST createShowOrder (order_id, groupon_id, goods_id, picture_data = image ids joined by ",", desc): the user's show-order. */
    public static Object createShowOrder(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONArray imgs = new JSONArray();
        for (String id : r.param("picture_data", "").split(",")) {
            JSONObject image = Data.find("tuan_images", "id", id);
            if (image != null) {
                imgs.add(image.getString("url"));
            }
        }
        if (imgs.isEmpty() || r.param("desc", "").length() == 0) {
            return Reply.error("2", "请填写晒单描述并上传图片");
        }
        JSONObject report = new JSONObject(true);
        report.put("goods_id", r.param("goods_id", ""));
        report.put("type", "2");
        report.put("uid", user.getString("uid"));
        report.put("order_id", r.param("order_id", ""));
        report.put("user", author(user));
        report.put("desc", r.param("desc"));
        report.put("imgs", imgs);
        report.put("create_time", System.currentTimeMillis());
        Data.add("tuan_reports", report);
        JSONObject order = Data.find("qiang_orders", "id", r.param("order_id", ""));
        if (order != null) {
            order.put("is_me_show_order", 1);
        }
        return Reply.ok();
    }

    /** GET getAllCoupons: the user's coupons ("status" "1" usable). */
    public static Object getAllCoupons(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        return Reply.ok(Data.findAll("coupons", "uid", user.getString("uid")));
    }

    /**
     * POST createOrder (goods_id, status_step, cou_id): the user takes part in the group buy; a coupon must be his,
     * usable (status "1") and accepted by the goods, and is then used up. data.order_id is the stored order's id.
     */
    public static Object createOrder(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONObject goods = Data.find("qiang_goods", "goods_id", r.param("goods_id", ""));
        if (goods == null) {
            return Reply.error("2", "商品不存在");
        }
        String couId = r.param("cou_id", "");
        JSONObject coupon = null;
        if (couId.length() > 0) {
            for (Object o : Data.findAll("coupons", "uid", user.getString("uid"))) {
                if (couId.equals(((JSONObject) o).getString("cou_id"))) {
                    coupon = (JSONObject) o;
                }
            }
            boolean accepted = false;
            JSONArray kinds = goods.getJSONArray("coupons");
            for (int i = 0; kinds != null && i < kinds.size(); i++) {
                accepted |= couId.equals(kinds.getJSONObject(i).getString("cou_id"));
            }
            if (coupon == null || !"1".equals(coupon.getString("status")) || !accepted) {
                return Reply.error("4", "该抢抢券不能使用");
            }
            coupon.put("status", "0");
        }
        JSONObject order = addOrder(user, goods, r.param("status_step", goods.getString("status_step")), coupon);
        if (!joined(user, goods.getString("goods_id"))) {
            join(user, goods);
        }
        goods.put("order_count", goods.getIntValue("order_count") + 1);
        JSONObject data = new JSONObject(true);
        data.put("order_id", order.getString("id"));
        return Reply.ok(data);
    }

    /** Stores an order of the user for the goods (type 1), with the coupon used or none. */
    static JSONObject addOrder(JSONObject user, JSONObject goods, String step, JSONObject coupon) {
        JSONObject order = new JSONObject(true);
        order.put("uid", user.getString("uid"));
        order.put("type", "1");
        order.put("goods_id", goods.getString("goods_id"));
        order.put("goods_name", goods.getString("goods_name"));
        order.put("goods_image_min_url", goods.getString("goods_image_min_url"));
        order.put("price", goods.getString("price"));
        order.put("step", step);
        order.put("cou_id", coupon == null ? "" : coupon.getString("cou_id"));
        order.put("coupon_title", coupon == null ? "" : coupon.getString("title"));
        order.put("status_desc", "已参团");
        order.put("kdgs", "");
        order.put("kddh", "");
        order.put("is_me_report", 0);
        order.put("is_me_show_order", 0);
        return Data.add("qiang_orders", order);
    }

    /** GET getOrderPlan (order_id): the plan of the user's order (goods, coupon used, steps) with jietu_etc. */
    public static Object getOrderPlan(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONObject order = Data.find("qiang_orders", "id", r.param("order_id", ""));
        if (order == null || !user.getString("uid").equals(order.getString("uid"))) {
            return Reply.error("2", "订单不存在");
        }
        JSONObject plan = new JSONObject(true);
        plan.put("order_id", order.getString("id"));
        plan.put("goods_name", order.getString("goods_name"));
        plan.put("goods_image_url", order.getString("goods_image_min_url"));
        plan.put("price", order.getString("price"));
        plan.put("coupon_title", order.getString("coupon_title") == null ? "" : order.getString("coupon_title"));
        plan.put("plan", Data.table("plan"));
        JSONObject reply = Reply.ok(plan);
        reply.put("jietu_etc", Data.obj("jietu_etc"));
        return reply;
    }

    /** GET indexPage: the index sections chongfu (type 4), shouci (type 2), lingyuan (type 1), 4 goods each. */
    public static Object indexPage(Req r) {
        JSONObject data = new JSONObject(true);
        String[][] sections = {{"chongfu", "4", "买过还能再买"}, {"shouci", "2", "第一次参团专享"}, {"lingyuan", "1", "免费试用，写报告"}};
        for (String[] section : sections) {
            JSONArray goods = Data.findAll("qiang_goods", "type", section[1]);
            JSONObject part = new JSONObject(true);
            part.put("desc", section[2]);
            part.put("count", goods.size());
            part.put("goods", new JSONArray(goods.subList(0, Math.min(4, goods.size()))));
            data.put(section[0], part);
        }
        return Reply.ok(data);
    }

    /** GET getReportConfig (goods_id): the items of that goods' trial report form (report_config); errno 2 if it has none. */
    public static Object getReportConfig(Req r) {
        JSONObject config = Data.find("report_config", "goods_id", r.param("goods_id", ""));
        return config == null ? Reply.error("2", "商品不存在") : Reply.ok(config);
    }

    /** POST addUserAlipay (alipay_id a mobile number or an e-mail, alipay_name, qq 5-11 digits): the user's Alipay account for rebates. */
    public static Object addUserAlipay(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        if (!r.param("alipay_id", "").matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                || r.param("alipay_name", "").trim().length() == 0 || !r.param("qq", "").matches("[1-9]\\d{4,10}")) {
            return Reply.error("2", "支付宝账号信息不正确");
        }
        user.put("alipay_id", r.param("alipay_id"));
        user.put("alipay_name", r.param("alipay_name").trim());
        user.put("alipay_qq", r.param("qq"));
        return Reply.ok();
    }

    /** POST uploadJietu (order_id, multipart file1): the screenshot of one of the user's orders, for its rebate (jietu_url). */
    public static Object uploadJietu(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        JSONObject order = Data.find("qiang_orders", "id", r.param("order_id", ""));
        if (order == null || !user.getString("uid").equals(order.getString("uid"))) {
            return Reply.error("2", "订单不存在");
        }
        if (r.files.isEmpty()) {
            return Reply.error("3", "没有图片");
        }
        JSONObject image = addImage(r.files.values().iterator().next());
        order.put("jietu_url", image.getString("url"));
        return Reply.ok(image.getString("url"));
    }

    /** Stores the user's "我想要" of the goods. */
    static void join(JSONObject user, JSONObject goods) {
        JSONObject join = new JSONObject(true);
        join.put("uid", user.getString("uid"));
        join.put("goods_id", goods.getString("goods_id"));
        Data.add("qiang_joins", join);
    }

    /** Stores an uploaded picture; returns its row (id, size, url). */
    static JSONObject addImage(byte[] file) {
        JSONObject image = new JSONObject(true);
        image.put("size", file.length);
        Data.add("tuan_images", image);
        image.put("url", "http://img.example/tuan/" + image.getString("id") + ".png");
        return image;
    }

    /** The author object of a report or show-order. */
    static JSONObject author(JSONObject user) {
        JSONObject who = new JSONObject(true);
        who.put("avatar_url", user.getString("avatar"));
        who.put("nickname", user.getString("user_name"));
        return who;
    }

    static boolean joined(JSONObject user, String goodsId) {
        return Data.find("qiang_joins", "uid", user.getString("uid"), "goods_id", goodsId) != null;
    }
}
