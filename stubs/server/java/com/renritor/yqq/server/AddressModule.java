package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Address/...
 * Data: server/Address.json ("addresses", rows with the owner's uid).
 */
public class AddressModule {

    /** GET getAddressList: data is the request's user's addresses; errno 2001 for a guest. */
    public static Object getAddressList(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        return Reply.ok(Data.findAll("addresses", "uid", r.user().getString("uid")));
    }
}
