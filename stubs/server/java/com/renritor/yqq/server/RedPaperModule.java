package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/RedPaper/...
 * Data: server/RedPaper.json ("red_paper_config").
 */
public class RedPaperModule {

    /** GET getConfig: data is the red-packet config (is_show_red_paper_tab 0/1, ...). */
    public static Object getConfig(Req r) {
        return Reply.ok(Data.obj("red_paper_config"));
    }
}
