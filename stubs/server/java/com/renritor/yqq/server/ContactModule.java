package com.renritor.yqq.server;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Contact/...
 * Data: server/Contact.json ("new_friends", rows with the uid they are served to).
 */
public class ContactModule {

    /** POST getNewFriends (type): data is the new friends served to the request's user; errno 2001 for a guest. */
    public static Object getNewFriends(Req r) {
        if (r.user() == null) {
            return Reply.error("2001", "请先登录");
        }
        return Reply.ok(Data.findAll("new_friends", "uid", r.user().getString("uid")));
    }
}
