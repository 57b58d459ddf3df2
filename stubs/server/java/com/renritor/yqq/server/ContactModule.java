package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Contact/...
 * Data: server/Contact.json ("new_friends", rows with the uid they are served to).
 */
public class ContactModule {

    /** POST getNewFriends (type; "1" takes them): data is the new friends served to the request's user; errno 2001 for a guest. */
    public static Object getNewFriends(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        String uid = r.user().getString("uid");
        Object friends = Data.findAll("new_friends", "uid", uid);
        if ("1".equals(r.param("type"))) {
            // type 1 takes them into the phone: they are served once
            Data.remove("new_friends", "uid", uid);
        }
        return Reply.ok(friends);
    }
}
