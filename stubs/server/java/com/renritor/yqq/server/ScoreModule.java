package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Score/...
 * Data: server/Score.json ("score_tasks").
 */
public class ScoreModule {

    /** GET getUserTaskList: data is the score tasks; errno 2001 for a guest. */
    public static Object getUserTaskList(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        return Reply.ok(Data.table("score_tasks"));
    }
}
