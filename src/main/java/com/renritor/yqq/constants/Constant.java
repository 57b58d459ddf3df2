package com.renritor.yqq.constants;

/**
 * Keys of the third-party services.
 */
public class Constant {

    static final String WEIXIN_APP_ID = "wx0000000000000000";

    public static String getWEIXIN_APP_ID() {
        return WEIXIN_APP_ID;
    }
}
