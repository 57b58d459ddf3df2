package com.renritor.yqq.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/**
 * Stands in for the app's own server, which cannot be had: its data, in memory. Every
 * server/*.json on the class path (stubs/server/resources/server/) is a JSON object of named
 * tables (arrays of rows) and values; all files share one name space. Module methods run under
 * this class's lock; tests read and change the data through the same static methods.
 */
public class Data {

    private static JSONObject db = new JSONObject(true);

    /** Reloads every server/*.json from the class path. */
    public static synchronized void reset() {
        db = new JSONObject(true);
        for (String name : files()) {
            try {
                InputStream in = Data.class.getClassLoader().getResourceAsStream("server/" + name);
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                in.close();
                db.putAll(JSON.parseObject(text, Feature.OrderedField));
            } catch (Exception e) {
                throw new RuntimeException("bad data file server/" + name, e);
            }
        }
    }

    /** The named table (rows), created empty when absent. */
    public static synchronized JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The named object (settings and the like), created empty when absent. */
    public static synchronized JSONObject obj(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            db.put(name, o);
        }
        return o;
    }

    /** The first row of table whose key equals value (compared as text), or null. */
    public static synchronized JSONObject find(String table, String key, Object value) {
        for (Object row : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(key))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The first row of table whose values under the keys equal the given ones (key, value, key, value...; compared as text), or null. */
    public static synchronized JSONObject find(String table, Object... keysAndValues) {
        for (Object row : table(table)) {
            boolean same = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                same &= String.valueOf(keysAndValues[i + 1]).equals(((JSONObject) row).getString((String) keysAndValues[i]));
            }
            if (same) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** All rows of table whose key equals value (compared as text); key null gives all rows. */
    public static synchronized JSONArray findAll(String table, String key, Object value) {
        JSONArray out = new JSONArray();
        for (Object row : table(table)) {
            if (key == null || String.valueOf(value).equals(((JSONObject) row).getString(key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Appends row to table, giving it "id" (largest id + 1, as text) when it has none; returns it. */
    public static synchronized JSONObject add(String table, JSONObject row) {
        if (row.get("id") == null) {
            long max = 0;
            for (Object r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(((JSONObject) r).getString("id")));
                } catch (Exception e) {
                    // ids that are not numbers do not count
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows of table whose key equals value; returns how many. */
    public static synchronized int remove(String table, String key, Object value) {
        JSONArray gone = findAll(table, key, value);
        table(table).removeAll(gone);
        return gone.size();
    }

    /**
     * Adds row when no row has the same values under keys, else removes that row; returns true
     * when the row is now in the table (e.g. collect / un-collect).
     */
    public static synchronized boolean toggle(String table, JSONObject row, String... keys) {
        for (Object r : table(table)) {
            boolean same = true;
            for (String k : keys) {
                same &= String.valueOf(row.get(k)).equals(String.valueOf(((JSONObject) r).get(k)));
            }
            if (same) {
                table(table).remove(r);
                return false;
            }
        }
        add(table, row);
        return true;
    }

    /**
     * One page of rows by the request's paging params: "page" (from 1, default 1) and "limit"
     * (or "pagesize", default 20); with "last_id" the page starts after the row of that id.
     */
    public static synchronized JSONArray page(Req req, List rows) {
        int limit = req.intParam("limit", req.intParam("pagesize", 20));
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * limit;
        String lastId = req.param("last_id");
        if (lastId != null && lastId.length() > 0) {
            from = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (lastId.equals(((JSONObject) rows.get(i)).getString("id"))) {
                    from = i + 1;
                }
            }
        }
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && i < from + limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Names of the server/*.json files on the class path (directory or jar), sorted. */
    private static TreeSet<String> files() {
        TreeSet<String> names = new TreeSet<String>();
        try {
            Enumeration<URL> dirs = Data.class.getClassLoader().getResources("server");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] list = new File(url.toURI()).list();
                    for (int i = 0; list != null && i < list.length; i++) {
                        names.add(list[i]);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (e.hasMoreElements()) {
                        String n = e.nextElement().getName();
                        if (n.startsWith("server/") && n.indexOf('/', 7) < 0) {
                            names.add(n.substring(7));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        names.removeIf(n -> !n.endsWith(".json"));
        return names;
    }
}
