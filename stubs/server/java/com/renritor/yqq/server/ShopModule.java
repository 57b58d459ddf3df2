package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Shop/...
 * Data: server/Shop.json ("shops" rows {id, name, intro, first_image}; "shop_follows" rows
 * {uid, shop_id}; "b2c" rows {uid (the shop id), uname, wap_url, notes_center}).
 */
public class ShopModule {

    /** GET getShops: data is every shop, is_followed for the request's user. */
    public static Object getShops(Req r) {
        return ChannelModule.withFollows(r, "shops", "shop");
    }

    /** POST subscribe (shop_id, type "1" follow / "0" leave) for the request's user; errno 1003 for a guest. */
    public static Object subscribe(Req r) {
        return ChannelModule.subscribe(r, "shop");
    }

    /** GET getB2CList: data is the shops' order and trial pages. */
    public static Object getB2CList(Req r) {
        return Reply.ok(Data.table("b2c"));
    }

    static boolean followed(String uid, String shopId) {
        return ChannelModule.followed("shop", uid, shopId);
    }
}
