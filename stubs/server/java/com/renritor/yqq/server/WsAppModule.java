package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/WsApp/... (weishang).
 * Data: server/WsApp.json ("weixins" the WeChat sellers; "ws_menu" the weishang menu; "ws_images"
 * uploaded pictures {id, uid, size}).
 */
public class WsAppModule {

    /** GET getMenuList: the menu, for weishang users and guests alike. */
    public static Object getMenuList(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("menu", Data.table("ws_menu"));
        data.put("guest_menu", Data.table("ws_menu"));
        return Reply.ok(data);
    }

    /** GET getWeixinList (page, limit): a page of the sellers. */
    public static Object getWeixinList(Req r) {
        return Reply.ok(Data.page(r, Data.table("weixins")));
    }

    /** POST uploadImg (multipart "img1", as MultipartRequest names its first file): keeps the picture; data.img_id is its id. */
    public static Object uploadImg(Req r) {
        JSONObject user = r.user();
        byte[] img = r.files.get("img1");
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        if (img == null || img.length == 0) {
            return Reply.error("2", "没有图片");
        }
        JSONObject row = new JSONObject(true);
        row.put("uid", user.getString("uid"));
        row.put("size", img.length);
        row = Data.add("ws_images", row);
        JSONObject data = new JSONObject(true);
        data.put("img_id", row.getString("id"));
        return Reply.ok(data);
    }

    /** POST publishWeixin (wx_id, qq, avatar_img_id, qrcode_img_id): stores them on the signed-in user. */
    public static Object publishWeixin(Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Reply.error("1", "请先登录");
        }
        if (r.param("wx_id", "").length() == 0) {
            return Reply.error("2", "请输入微信号");
        }
        user.put("wx_id", r.param("wx_id"));
        user.put("qq", r.param("qq", ""));
        user.put("avatar_img_id", r.param("avatar_img_id", "0"));
        user.put("qrcode_img_id", r.param("qrcode_img_id", "0"));
        return Reply.ok();
    }

    /** GET shareActivity (ac_id): counts a share of a red-packet activity ("ws_shares"). */
    public static Object shareActivity(Req r) {
        JSONObject row = new JSONObject(true);
        row.put("ac_id", r.param("ac_id"));
        Data.add("ws_shares", row);
        return Reply.ok();
    }
}
