package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Weijson/... (red-packet
 * activities). Data: server/Weijson.json ("ws_activities"; the user's part in them: "ws_joins"
 * {ac_id, identity_id, state 1 taken / 2 code entered}, "ws_screens", "ws_comments", "ws_reports",
 * "ws_copies"). identity_id is the uid, or the device id of a guest.
 */
public class WeijsonModule {

    /** GET getZuListForWs (page, limit, flag 1 going on / 2 ended, ac_uid): a page of activities as ac_uid sees them. */
    public static Object getZuListForWs(Req r) {
        JSONArray rows = new JSONArray();
        for (Object o : Data.table("ws_activities")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("is_over").equals("2".equals(r.param("flag")) ? "1" : "0")) {
                rows.add(item(a, r.param("ac_uid", "")));
            }
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** GET getActivityInfo (ac_id, identity_id): data [the activity], info {is_for_me, screen_list}; 1002 when unknown. */
    public static Object getActivityInfo(Req r) {
        JSONObject a = Data.find("ws_activities", "id", r.param("ac_id"));
        if (a == null) {
            return Reply.error("1002", "活动不存在");
        }
        String who = r.param("identity_id", "");
        JSONObject it = item(a, who);
        JSONArray data = new JSONArray();
        data.add(it);
        JSONObject info = new JSONObject(true);
        info.put("is_for_me", it.get("is_for_me"));
        JSONArray screens = new JSONArray();
        for (Object s : screens(a.getString("id"), who)) {
            screens.add(((JSONObject) s).getString("url"));
        }
        info.put("screen_list", screens);
        JSONObject o = Reply.ok(data);
        o.put("info", info);
        return o;
    }

    /** GET getTaskData (ac_id): data {task_desc, join_count, finish_count}. */
    public static Object getTaskData(Req r) {
        JSONObject a = Data.find("ws_activities", "id", r.param("ac_id"));
        if (a == null) {
            return Reply.error("1002", "活动不存在");
        }
        JSONArray joins = Data.findAll("ws_joins", "ac_id", a.getString("id"));
        int done = 0;
        for (Object j : joins) {
            done += "2".equals(((JSONObject) j).getString("state")) ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("task_desc", a.getString("task_desc"));
        data.put("join_count", joins.size());
        data.put("finish_count", done);
        return Reply.ok(data);
    }

    /** POST acceptTask (ac_id, identity_id): the signed-in user takes the task, once. */
    public static Object acceptTask(Req r) {
        if (r.user() == null) {
            return Reply.error("1", "请先登录");
        }
        if (Data.find("ws_activities", "id", r.param("ac_id")) == null) {
            return Reply.error("1002", "活动不存在");
        }
        if (join(r) != null) {
            return Reply.error("2", "您已经领取过任务了");
        }
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        row.put("identity_id", r.user().getString("uid"));
        row.put("state", "1");
        Data.add("ws_joins", row);
        return Reply.ok();
    }

    /** POST checkCode (ac_id, identity_id, code): data {flag 1, qun_number} when it is the activity's code. */
    public static Object checkCode(Req r) {
        JSONObject join = join(r);
        if (join == null) {
            return Reply.error("1", "请先领取任务");
        }
        JSONObject a = Data.find("ws_activities", "id", r.param("ac_id"));
        JSONObject data = new JSONObject(true);
        if (!a.getString("code").equalsIgnoreCase(r.param("code", ""))) {
            data.put("flag", 0);
            JSONObject o = Reply.ok(data);
            o.put("errmsg", "抢抢码错误");
            return o;
        }
        join.put("state", "2");
        data.put("flag", 1);
        data.put("qun_number", a.getString("qun_number"));
        return Reply.ok(data);
    }

    /** POST uploadScreen (multipart "img1"; ac_id, identity_id in the query): keeps the screenshot, data [its url]. */
    public static Object uploadScreen(Req r) {
        byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (img == null || img.length == 0) {
            return Reply.error("2", "没有图片");
        }
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        row.put("identity_id", r.param("identity_id"));
        row = Data.add("ws_screens", row);
        row.put("url", "http://img.example/screen/" + row.getString("id") + ".png");
        JSONArray data = new JSONArray();
        data.add(row.getString("url"));
        return Reply.ok(data);
    }

    /** POST clearScreen (ac_id, identity_id): drops the user's screenshots of the activity. */
    public static Object clearScreen(Req r) {
        Data.table("ws_screens").removeAll(screens(r.param("ac_id"), r.param("identity_id")));
        return Reply.ok();
    }

    /** POST commentActivity (ac_id, identity_id, score 1-5): once per user (1003 after); updates avg_score. */
    public static Object commentActivity(Req r) {
        JSONObject a = Data.find("ws_activities", "id", r.param("ac_id"));
        if (a == null) {
            return Reply.error("1002", "活动不存在");
        }
        if (Data.find("ws_comments", "ac_id", r.param("ac_id"), "identity_id", r.param("identity_id", "")) != null) {
            return Reply.error("1003", "已评价");
        }
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        row.put("identity_id", r.param("identity_id"));
        row.put("score", r.intParam("score", 5));
        Data.add("ws_comments", row);
        JSONArray all = Data.findAll("ws_comments", "ac_id", r.param("ac_id"));
        float sum = 0;
        for (Object c : all) {
            sum += ((JSONObject) c).getIntValue("score");
        }
        a.put("avg_score", String.valueOf(sum / all.size()));
        return Reply.ok();
    }

    /** POST report (ac_id, reason, identity_id): once per user and activity (1003 after). */
    public static Object report(Req r) {
        if (Data.find("ws_reports", "ac_id", r.param("ac_id"), "identity_id", r.param("identity_id", "")) != null) {
            return Reply.error("1003", "已举报");
        }
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        row.put("identity_id", r.param("identity_id"));
        row.put("reason", r.param("reason"));
        Data.add("ws_reports", row);
        return Reply.ok();
    }

    /** GET copyWxId (ac_id, identity_id): counts a copy of the seller's WeChat id. */
    public static Object copyWxId(Req r) {
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        row.put("identity_id", r.param("identity_id"));
        Data.add("ws_copies", row);
        return Reply.ok();
    }

    /** GET getActivityDetail (ac_id): data {ac_id, ac_online_time (seconds), title, total_money, hongbao_num}. */
    public static Object getActivityDetail(Req r) {
        JSONObject a = Data.find("ws_activities", "id", r.param("ac_id"));
        if (a == null) {
            return Reply.error("1002", "活动不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("ac_id", a.getString("id"));
        data.put("ac_online_time", String.valueOf(now() + a.getLongValue("online_offset")));
        data.put("title", a.getString("ws_nick_name") + "的红包活动 #" + a.getString("id"));
        data.put("total_money", a.getString("total_money"));
        data.put("hongbao_num", a.getString("hongbao_num"));
        return Reply.ok(data);
    }

    /** POST deleteActivity (ac_id): the signed-in user deletes the activity. */
    public static Object deleteActivity(Req r) {
        if (r.user() == null) {
            return Reply.error("1", "请先登录");
        }
        if (Data.remove("ws_activities", "id", r.param("ac_id")) == 0) {
            return Reply.error("1002", "活动不存在");
        }
        return Reply.ok();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The activity as who sees it: times from now, is_for_me and screen_count. */
    static JSONObject item(JSONObject a, String who) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        o.remove("code");
        o.remove("qun_number");
        o.put("start_time", now() + a.getLongValue("start_offset"));
        o.put("online_time", now() + a.getLongValue("online_offset"));
        int forMe = 0;
        for (Object j : Data.findAll("ws_joins", "ac_id", a.getString("id"))) {
            if (who.equals(((JSONObject) j).getString("identity_id"))) {
                forMe = ((JSONObject) j).getIntValue("state");
            }
        }
        o.put("is_for_me", forMe);
        o.put("screen_count", screens(a.getString("id"), who).size());
        return o;
    }

    static JSONArray screens(String acId, String who) {
        JSONArray out = new JSONArray();
        for (Object s : Data.findAll("ws_screens", "ac_id", acId)) {
            if (String.valueOf(who).equals(((JSONObject) s).getString("identity_id"))) {
                out.add(s);
            }
        }
        return out;
    }

    static JSONObject join(Req r) {
        return Data.find("ws_joins", "ac_id", r.param("ac_id"), "identity_id", r.param("identity_id", ""));
    }
}
