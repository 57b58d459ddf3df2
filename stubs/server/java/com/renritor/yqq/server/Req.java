package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server, which cannot be had: one request as received, with its
 * params from the query, from path pairs after the action (/key/value) and from the body (form or
 * multipart), its headers (lower-case names) and its uploaded files.
 */
public class Req {

    public final String method;
    /** The path only, e.g. /index.php/Mobile/User/login (host and query dropped). */
    public final String path;
    /** Module and action of an /index.php/Mobile/&lt;Module&gt;/&lt;action&gt; path, else null. */
    public final String module, action;
    /** Every param: query, path pairs, body. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The params sent in the body (form fields, multipart text parts). */
    public final Map<String, String> bodyParams = new LinkedHashMap<String, String>();
    /** Header values by lower-case name. */
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    /** Uploaded multipart files: part name to bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath() == null ? "/" : ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        String[] parts = path.split("/");
        // "", "index.php", "Mobile", Module, action, key, value, ...
        if (parts.length >= 5 && "index.php".equals(parts[1]) && "mobile".equalsIgnoreCase(parts[2])) {
            module = parts[3];
            action = parts[4];
            for (int i = 5; i + 1 < parts.length; i += 2) {
                params.put(parts[i], parts[i + 1]);
            }
        } else {
            module = null;
            action = null;
        }
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = header("content-type") == null ? "" : header("content-type");
        if (type.startsWith("multipart/")) {
            multipart(body, type);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), bodyParams);
        }
        params.putAll(bodyParams);
    }

    /** The param, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.length() == 0 ? def : v;
    }

    /** The param as an int, or def when absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The header (any case), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The seeded user whose user_sign is this request's usersign header, or null (a guest). */
    public JSONObject user() {
        String sign = header("usersign");
        return sign == null || sign.length() == 0 ? null : Data.find("users", "user_sign", sign);
    }

    public String toString() {
        return method + " " + path + " " + params;
    }

    private void multipart(byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                Matcher cs = Pattern.compile("charset=([\\w-]+)").matcher(head);
                try {
                    bodyParams.put(name.group(1), new String(bytes, cs.find() ? cs.group(1) : "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    bodyParams.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        byte[] b = in.readAllBytes();
        in.close();
        return b;
    }
}
