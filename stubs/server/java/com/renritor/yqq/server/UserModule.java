package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/User/...
 * Data: server/User.json ("users"; a request's usersign header names its user, see Req.user()).
 */
public class UserModule {

    /**
     * POST login (email or mobile, password): data is the user's row without the password
     * (uid, user_sign, user_name, ...); errno 1001 when a field is empty, 1002 when no user matches.
     */
    public static Object login(Req r) {
        String account = r.param("email", r.param("mobile", r.param("username", "")));
        String password = r.param("password", "");
        if (account.length() == 0 || password.length() == 0) {
            return Reply.error("1001", "请输入账号和密码");
        }
        for (Object o : Data.table("users")) {
            JSONObject u = (JSONObject) o;
            if ((account.equals(u.getString("email")) || account.equals(u.getString("mobile")))
                    && password.equals(u.getString("password"))) {
                return Reply.ok(withoutPassword(u));
            }
        }
        return Reply.error("1002", "账号或密码错误");
    }

    /** GET getUserInfo: data is the row of the user named by the usersign header; errno 1003 for a guest. */
    public static Object getUserInfo(Req r) {
        JSONObject u = r.user();
        return u == null ? Reply.error("1003", "请先登录") : Reply.ok(withoutPassword(u));
    }

    /** POST register (email, password): a new user, signed in by its reply's data; 1001 empty field, 1004 e-mail taken. */
    public static Object register(Req r) {
        String email = r.param("email", "");
        String password = r.param("password", "");
        if (email.length() == 0 || password.length() == 0) {
            return Reply.error("1001", "请输入邮箱和密码");
        }
        if (Data.find("users", "email", email) != null) {
            return Reply.error("1004", "该邮箱已注册过");
        }
        return Reply.ok(withoutPassword(newUser(email, "", password)));
    }

    /** POST checkMobile (mobile): data 1 when a user has the number, else 0. */
    public static Object checkMobile(Req r) {
        return Reply.ok(Data.find("users", "mobile", r.param("mobile", "")) == null ? 0 : 1);
    }

    /** POST checkBindMobile (mobile): 1000 not 11 digits, 1118 taken by a user, 1116 free to bind. */
    public static Object checkBindMobile(Req r) {
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.error("1000", "手机号码格式不正确");
        }
        if (Data.find("users", "mobile", mobile) != null) {
            return Reply.error("1118", "该手机号已绑定过");
        }
        return Reply.error("1116", "可以绑定");
    }

    /** POST sendCode (mobile): a new 6-digit code for the number, kept in "sms_codes" (the SMS itself is not sent). */
    public static Object sendCode(Req r) {
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.error("1000", "手机号码格式不正确");
        }
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        Data.obj("sms_codes").put(mobile, code);
        return Reply.ok();
    }

    /** POST registerMobile (mobile, code, password): 1117 wrong code, 1001 no password, 1114 number registered. */
    public static Object registerMobile(Req r) {
        String mobile = r.param("mobile", "");
        if (!codeOk(r)) {
            return Reply.error("1117", "验证码错误");
        }
        if (r.param("password", "").length() == 0) {
            return Reply.error("1001", "请设置密码");
        }
        if (Data.find("users", "mobile", mobile) != null) {
            return Reply.error("1114", "该手机号已注册过");
        }
        Data.obj("sms_codes").remove(mobile);
        return Reply.ok(withoutPassword(newUser("", mobile, r.param("password"))));
    }

    /** POST resetPassword (mobile, code, password, repassword): 1117 wrong code, 1000 repassword empty, 1005 not equal, 1119 no such user. */
    public static Object resetPassword(Req r) {
        if (!codeOk(r)) {
            return Reply.error("1117", "验证码错误");
        }
        if (r.param("repassword", "").length() == 0) {
            return Reply.error("1000", "确认密码不能为空");
        }
        if (!r.param("repassword").equals(r.param("password"))) {
            return Reply.error("1005", "两次输入的密码不一致");
        }
        JSONObject u = Data.find("users", "mobile", r.param("mobile", ""));
        if (u == null) {
            return Reply.error("1119", "该手机号暂未注册");
        }
        u.put("password", r.param("password"));
        Data.obj("sms_codes").remove(r.param("mobile"));
        return Reply.ok();
    }

    /** POST bindMobile (mobile, code) for the signed-in user: 1003 guest, 1117 wrong code, 1118 number taken. */
    public static Object bindMobile(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return Reply.error("1003", "请先登录");
        }
        if (!codeOk(r)) {
            return Reply.error("1117", "验证码错误");
        }
        JSONObject other = Data.find("users", "mobile", r.param("mobile"));
        if (other != null && other != u) {
            return Reply.error("1118", "该手机号已绑定过");
        }
        u.put("mobile", r.param("mobile"));
        Data.obj("sms_codes").remove(r.param("mobile"));
        return Reply.ok(withoutPassword(u));
    }

    /** POST updateProfile (any of user_name, intro, real_name, id_card, qq) for the signed-in user; data is the user. */
    public static Object updateProfile(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return Reply.error("1003", "请先登录");
        }
        String[] keys = { "user_name", "intro", "real_name", "id_card", "qq" };
        for (int i = 0; i < keys.length; i++) {
            if (r.param(keys[i]) != null) {
                u.put(keys[i], r.param(keys[i]));
            }
        }
        return Reply.ok(withoutPassword(u));
    }

    /**
     * POST thirdLogin (type qq|sina, openid, name): for a signed-in user binds the account to him
     * (1120 when another user has it); for a guest signs in its user, made on first use.
     */
    public static Object thirdLogin(Req r) {
        String key = r.param("type", "") + "_openid";
        String openid = r.param("openid", "");
        if (openid.length() == 0 || !("qq_openid".equals(key) || "sina_openid".equals(key))) {
            return Reply.error("1001", "参数错误");
        }
        JSONObject owner = Data.find("users", key, openid);
        JSONObject u = r.user();
        if (u != null) {
            if (owner != null && owner != u) {
                return Reply.error("1120", "该账号已绑定其他用户");
            }
            u.put(key, openid);
            return Reply.ok(withoutPassword(u));
        }
        if (owner == null) {
            owner = newUser("", "", "");
            owner.put("user_name", r.param("name", openid));
            owner.put(key, openid);
        }
        return Reply.ok(withoutPassword(owner));
    }

    /** POST unbind (type qq|sina) for the signed-in user; 1003 guest, 1121 nothing bound. */
    public static Object unbind(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return Reply.error("1003", "请先登录");
        }
        if (u.remove(r.param("type", "") + "_openid") == null) {
            return Reply.error("1121", "未绑定该账号");
        }
        return Reply.ok();
    }

    static boolean codeOk(Req r) {
        String code = Data.obj("sms_codes").getString(r.param("mobile", ""));
        return code != null && code.equals(r.param("code"));
    }

    static JSONObject newUser(String email, String mobile, String password) {
        JSONObject u = new JSONObject(true);
        Data.add("users", u);
        String uid = String.valueOf(2000 + Data.table("users").size());
        u.put("uid", uid);
        u.put("user_name", email.length() > 0 ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : mobile);
        u.put("email", email);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("user_sign", "sign-" + uid);
        u.put("avatar", "");
        u.put("is_weishang", "0");
        u.put("weishang_renzheng", "0");
        return u;
    }

    static JSONObject withoutPassword(JSONObject u) {
        JSONObject data = new JSONObject(true);
        data.putAll(u);
        data.remove("password");
        return data;
    }
}
