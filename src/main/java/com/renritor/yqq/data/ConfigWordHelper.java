/*
 * Holds server-set words in one shared instance: the code words for the discussion screen and the
 * goods description texts. get creates it on first use and starts updatebbsWord. The reply
 * replaces the lists, so callers see the built-in code word and an empty description list until it
 * arrives.
 */
package com.renritor.yqq.data;

import com.android.volley.Request;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Words the server configures: the discussion code word (暗号) and the goods descriptions.
 * Loaded from the server when first asked for.
 */
public class ConfigWordHelper {

    static final String URL = "http://api.example/index.php/Mobile/System/getConfigWord";

    private static ConfigWordHelper instance;

    List anhaoWord = new ArrayList();
    List goodsDescList = new ArrayList();

    public static ConfigWordHelper get() {
        if (instance == null) {
            instance = new ConfigWordHelper();
            instance.updatebbsWord();
        }
        return instance;
    }

    private ConfigWordHelper() {
        // The fallback code word, kept whenever the server sends none.
        anhaoWord.add("好东西批发价");
    }

    public List getAnhaoWord() {
        return anhaoWord;
    }

    public List<String> getGoodsDescList() {
        return goodsDescList;
    }

    /** Reply: data {anhao: [word], goods_desc: [text, ...]}. */
    public void updatebbsWord() {
        Networking.get().makeRequst(Request.Method.GET, URL, new SimpleResponseListener() {
            @Override
            public void onSucceed(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // optString turns a numeric errno 0 into "0", so both a number and a string pass.
                if (!"0".equals(result.optString("errno")) || data == null) {
                    return;
                }
                List anhao = toList(data.optJSONArray("anhao"));
                // An empty or missing anhao array keeps the current word, while goods_desc
                // replaces its list even when empty.
                if (anhao.size() > 0) {
                    anhaoWord = anhao;
                }
                goodsDescList = toList(data.optJSONArray("goods_desc"));
            }

            // Errors are left silent; the lists keep what they held.
            @Override
            public void onError(QError error) {
            }
        }, null);
    }

    /**
     * A null array gives an empty list; each element is stored as its string form.
     */
    static List toList(JSONArray array) {
        List list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
