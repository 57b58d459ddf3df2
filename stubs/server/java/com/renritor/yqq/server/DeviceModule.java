package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Device/...
 * Data: server/Device.json ("devices", and "device_default" for a device first seen).
 */
public class DeviceModule {

    /** POST checkDevice (deviceid, model): stores the device; data is its row {locked, article_new_count, ...}. */
    public static Object checkDevice(Req r) {
        JSONObject device = device(r);
        device.put("model", r.param("model", ""));
        return Reply.ok(device);
    }

    /** POST setLock (deviceid, is_open_clock): stores is_open_clock on the device. */
    public static Object setLock(Req r) {
        device(r).put("is_open_clock", r.param("is_open_clock", "0"));
        return Reply.ok();
    }

    private static JSONObject device(Req r) {
        String id = r.param("deviceid", "");
        JSONObject device = Data.find("devices", "deviceid", id);
        if (device == null) {
            device = new JSONObject(true);
            device.put("deviceid", id);
            device.putAll(Data.obj("device_default"));
            Data.table("devices").add(device);
        }
        return device;
    }
}
