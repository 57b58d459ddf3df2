package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/System/...
 * Data: server/System.json ("maintain", "config_word").
 */
public class SystemModule {

    /** GET checkMaintain: data {"is_maintain":"0"|"1","msg":...}. */
    public static Object checkMaintain(Req r) {
        return Reply.ok(Data.obj("maintain"));
    }

    /** GET getConfigWord: data {"anhao":[word],"goods_desc":[text, ...]}. */
    public static Object getConfigWord(Req r) {
        return Reply.ok(Data.obj("config_word"));
    }
}
