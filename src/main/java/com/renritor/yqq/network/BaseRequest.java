/*
 * Abstract base for the app's Volley requests. It keeps an optional parameter map and a success
 * listener, builds a signed header set for every request, and hands each parsed result to the
 * listener. getHeaders merges the account's user sign and a millisecond timestamp with the request
 * parameters, signs them through addSign and getDigestMsg, and then adds device, app and push
 * identifiers. Subclasses supply parseNetworkResponse, and deliverResponse passes its result on
 * unchanged.
 */
package com.renritor.yqq.network;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseRequest extends Request {

    /**
     * Post 请求的参数表**
     */
    private Map params;
    /**
     * Receives every successful result through deliverResponse; each constructor sets it.
     */
    private final Response.Listener responseListener;

    public BaseRequest(int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = listener;

    }

    public BaseRequest(int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener,
                       Map params) {
        super(method, url, errorListener);

        this.responseListener = listener;
        this.params = params;

    }

    public BaseRequest(String url, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        // Leaves params null, so getParams falls back to Volley's default.
        this(Method.GET, url, listener, errorListener);

    }

    @Override
    public Map getHeaders() throws com.android.volley.AuthFailureError {
        // Collects the headers actually sent; the sorted map below is used only to compute the
        // signature.
        Map superHeads = new HashMap();

        String userSign = Account.get().getUser_sign();
        String timestamp = System.currentTimeMillis() + "";
        superHeads.put("usersign", userSign);
        superHeads.put("timestamp", timestamp);
        // The TreeMap sorts keys by natural String order, so the signature input is the same on
        // every call; for example keys usersign, timestamp and page are read as page, timestamp,
        // usersign.
        TreeMap treeMap = new TreeMap();
        treeMap.putAll(superHeads);
        if (getParams() == null) {
            QLog.LOGD("BaseRequest:" + "is null");
        } else {
            QLog.LOGD("BaseRequest:" + getParams().toString());
            // A parameter named usersign or timestamp replaces that value in the signed map but
            // not in the sent headers.
            treeMap.putAll(getParams());
        }
        // The sign is computed before Volley's own headers and the fixed device and app fields are
        // added, so it covers only usersign, timestamp and the parameters.
        String sign = addSign(treeMap);
        superHeads.put("sign", sign);


        // Entries from Volley's headers are added after the sign, so a key there named sign,
        // usersign or timestamp would replace the value set above.
        Map headers = super.getHeaders();
        if (headers != null)
            superHeads.putAll(headers);

        superHeads.put("deviceid", Utils.getDeviceUniqueID());
        //appID
        superHeads.put("appid", "7");
        superHeads.put("appchannel", Utils.getUMENG_CHANNEL(QApplication.getApp()));
        superHeads.put("versionid", QApplication.getApp().getVersionCode() + "");
        superHeads.put("apptype", "1");
        superHeads.put("devicetoken", PushAgent.getInstance(QApplication.getApp()).getRegistrationId());
        // Sends the local "network_dialog" broadcast each time the headers are built.
        LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(new Intent("network_dialog"));

        return superHeads;
    }

    /**
     * Concatenates the values in sorted key order with no separators, wraps the result in a fixed
     * prefix and suffix, and returns its SHA-1 hex digest. Each value is cast to String, so a
     * non-String value throws ClassCastException. If SHA-1 is unavailable, it logs and returns an
     * empty string.
     */
    public String addSign(TreeMap params) {
        StringBuilder sb = new StringBuilder();

        Object[] array = params.keySet().toArray();

        for (int i = 0; i < array.length; i++) {
            sb.append((String) params.get(array[i]));

        }
        String signStr = "";
        try {
            signStr = getDigestMsg("SIGN_PREFIX_PLACEHOLDER" + sb.toString() + "SIGN_SUFFIX_PLACEHOLDER");
        } catch (NoSuchAlgorithmException e) {
            Log.e("BaseRequest", "addSign is error");
            e.printStackTrace();
        }
        return signStr;
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1; the 20-byte digest becomes 40 lowercase hex characters.
     */
    public static String getDigestMsg(String parames) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-1");

        // 必须先将String装换成byte[],不然出错。

        try {
            md.update(parames.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteDigest = md.digest();

        int i;

        StringBuffer buf = new StringBuffer("");

        for (int offset = 0; offset < byteDigest.length; offset++) {

            i = byteDigest[offset];

            // Java bytes are signed, so adding 256 maps them to 0–255: byte -6 becomes 250, which
            // prints as "fa".
            if (i < 0)

                i += 256;

            // Pads single-digit values so each byte takes two characters: 10 gives "0" plus "a",
            // which is "0a".
            if (i < 16)

                buf.append("0");

            buf.append(Integer.toHexString(i));

        }

        return buf.toString();

    }

    /**
     * Returns the map given to the constructor, or Volley's default when there is none; the same
     * result feeds the signature in getHeaders.
     */
    protected Map getParams() throws com.android.volley.AuthFailureError {
        Map superParams = super.getParams();
        if (this.params != null) {
            return this.params;
        } else {
            QLog.LOGD("mParams is null");
        }
        return superParams;
    }

    @Override
    protected void deliverResponse(Object response) {
        // Volley calls this with the result of parseNetworkResponse; the listener receives it as
        // is.
        responseListener.onResponse(response);

    }
}
