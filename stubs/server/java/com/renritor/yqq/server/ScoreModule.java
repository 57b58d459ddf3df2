package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Score/...
 * Data: server/Score.json ("score_tasks", "user_scores" {uid, score, today_duomeng_tili,
 * today_duomeng_tili_top}, "convert_goods", "convert_records", "score_records" {uid, type 2 in / 3 out},
 * "task_done" {uid, task_id}).
 */
public class ScoreModule {

    /** GET getUserTaskList: data is the score tasks (done "1" when the user did it), score the user's score; errno 2001 for a guest. */
    public static Object getUserTaskList(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONArray tasks = new JSONArray();
        for (Object o : Data.table("score_tasks")) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            t.put("done", done(r, t.getString("task_id")) ? "1" : "0");
            tasks.add(t);
        }
        JSONObject reply = Reply.ok(tasks);
        reply.put("score", score(r).getIntValue("score"));
        return reply;
    }

    /** POST submitTask (task_id): adds the task's score once; data {task_title, task_score, total_score}. */
    public static Object submitTask(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONObject task = Data.find("score_tasks", "task_id", r.param("task_id"));
        if (task == null) {
            return Reply.error("3001", "任务不存在");
        }
        if (done(r, task.getString("task_id"))) {
            return Reply.error("3002", "该任务已完成");
        }
        JSONObject d = new JSONObject(true);
        d.put("uid", uid(r));
        d.put("task_id", task.getString("task_id"));
        Data.add("task_done", d);
        int total = addScore(r, task.getIntValue("task_score"), task.getString("task_title"));
        JSONObject data = new JSONObject(true);
        data.put("task_title", task.getString("task_title"));
        data.put("task_score", task.getString("task_score"));
        data.put("total_score", String.valueOf(total));
        return Reply.ok(data);
    }

    /** GET getScoreRecords (type 1 all, 2 in, 3 out; page): the user's score history, newest first. */
    public static Object getScoreRecords(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        String type = r.param("type", "1");
        JSONArray rows = new JSONArray();
        JSONArray all = Data.findAll("score_records", "uid", uid(r));
        for (int i = all.size() - 1; i >= 0; i--) {
            if ("1".equals(type) || type.equals(all.getJSONObject(i).getString("type"))) {
                rows.add(all.get(i));
            }
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** GET getConvertList: the goods that score buys. */
    public static Object getConvertList(Req r) {
        return Reply.ok(Data.table("convert_goods"));
    }

    /** POST convertGoods (goods_id, address_id): spends the score, stores a record with a code; data is the record. */
    public static Object convertGoods(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONObject goods = Data.find("convert_goods", "goods_id", r.param("goods_id"));
        if (goods == null) {
            return Reply.error("3001", "商品不存在");
        }
        if (Data.find("addresses", "address_id", r.param("address_id")) == null) {
            return Reply.error("3003", "请选择收货地址");
        }
        if (score(r).getIntValue("score") < goods.getIntValue("goods_score")) {
            return Reply.error("3004", "积分不足");
        }
        addScore(r, -goods.getIntValue("goods_score"), "兑换" + goods.getString("goods_name"));
        JSONObject rec = new JSONObject(true);
        rec.put("uid", uid(r));
        rec.put("goods_id", goods.getString("goods_id"));
        rec.put("goods_name", goods.getString("goods_name"));
        rec.put("goods_score", goods.getString("goods_score"));
        rec.put("address_id", r.param("address_id"));
        rec.put("add_time", "2026-12-15");
        rec = Data.add("convert_records", rec);
        rec.put("code", "DH" + (100000 + rec.getIntValue("id")));
        return Reply.ok(rec);
    }

    /** GET getConvertRecords (page): the user's exchanges, newest first. */
    public static Object getConvertRecords(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONArray all = Data.findAll("convert_records", "uid", uid(r));
        JSONArray rows = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(all.get(i));
        }
        return Reply.ok(Data.page(r, rows));
    }

    /** GET getTiliInfo: today's stamina from the task wall and its cap. */
    public static Object getTiliInfo(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        JSONObject s = score(r);
        JSONObject data = new JSONObject(true);
        data.put("today_duomeng_tili", s.getIntValue("today_duomeng_tili"));
        data.put("today_duomeng_tili_top", s.getIntValue("today_duomeng_tili_top"));
        return Reply.ok(data);
    }

    /** GET wallCallback (uid, number): the task wall's server tells of a finished task; adds stamina up to today's cap. */
    public static Object wallCallback(Req r) {
        JSONObject s = Data.find("user_scores", "uid", r.param("uid"));
        if (s == null) {
            return Reply.error("2002", "用户不存在");
        }
        s.put("today_duomeng_tili", Math.min(s.getIntValue("today_duomeng_tili") + r.intParam("number", 0),
                s.getIntValue("today_duomeng_tili_top")));
        return Reply.ok();
    }

    static String uid(Req r) {
        return r.user().getString("uid");
    }

    static boolean done(Req r, String taskId) {
        return Data.find("task_done", "uid", r.user() == null ? "" : uid(r), "task_id", taskId) != null;
    }

    /** The user's score row (made with 0 when missing). */
    static JSONObject score(Req r) {
        JSONObject s = Data.find("user_scores", "uid", uid(r));
        if (s == null) {
            s = new JSONObject(true);
            s.put("uid", uid(r));
            s.put("score", 0);
            s.put("today_duomeng_tili", 0);
            s.put("today_duomeng_tili_top", 100);
            s = Data.add("user_scores", s);
        }
        return s;
    }

    /** Adds (or with a negative value spends) score and writes the history; returns the new score. */
    static int addScore(Req r, int value, String title) {
        JSONObject s = score(r);
        s.put("score", s.getIntValue("score") + value);
        JSONObject rec = new JSONObject(true);
        rec.put("uid", uid(r));
        rec.put("type", value >= 0 ? "2" : "3");
        rec.put("title", title);
        rec.put("score", String.valueOf(value));
        Data.add("score_records", rec);
        return s.getIntValue("score");
    }
}
