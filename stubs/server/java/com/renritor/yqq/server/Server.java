package com.renritor.yqq.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own server, which cannot be had: an in-process HTTP server that every
 * host reaches through the JVM's http.proxyHost/http.proxyPort. Routes
 * /index.php/Mobile/&lt;Module&gt;/&lt;action&gt; to the public method &lt;action&gt;(Req) of class
 * com.renritor.yqq.server.&lt;Module&gt;Module; images get a small PNG, other paths a plain HTML page.
 */
public class Server {

    private static Server server;

    private final HttpServer http;
    private final List<Req> requests = new ArrayList<Req>();
    private byte[] png;

    private Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server once per JVM (class loader) and points http.proxyHost/Port at it; returns it. */
    public static synchronized Server start() {
        if (server == null) {
            try {
                server = new Server();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Data.reset();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** The running server (starts it when not yet started). */
    public static Server get() {
        return start();
    }

    /** The port it listens on (127.0.0.1). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Reseeds the data from the data files and forgets the requests received. */
    public void reset() {
        Data.reset();
        synchronized (requests) {
            requests.clear();
        }
    }

    /** All requests received since the last reset, oldest first. */
    public List<Req> requests() {
        synchronized (requests) {
            return new ArrayList<Req>(requests);
        }
    }

    /** The last request whose path contains pathPart (e.g. "User/login"), or null. */
    public Req last(String pathPart) {
        List<Req> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.contains(pathPart)) {
                return all.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            synchronized (requests) {
                requests.add(req);
            }
            String lower = req.path.toLowerCase();
            if (lower.matches(".*\\.(png|jpe?g|gif)$") || "image".equalsIgnoreCase(req.module)) {
                send(ex, 200, "image/png", png());
            } else if (req.module == null) {
                send(ex, 200, "text/html; charset=utf-8", html(req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                String type = "application/json; charset=utf-8";
                String body;
                int status = 200;
                // modules and the serialising of what they return run under the data lock
                synchronized (Data.class) {
                    Object reply;
                    try {
                        reply = signOk(req) ? dispatch(req) : Reply.error("403", "签名错误");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        status = 500;
                        reply = Reply.error("500", "server error: " + e);
                    }
                    if (reply instanceof String) {
                        type = "text/html; charset=utf-8";
                        body = (String) reply;
                    } else {
                        body = JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect);
                    }
                }
                send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Calls &lt;Module&gt;Module.&lt;action&gt;(Req), static or on a fresh instance. */
    private static Object dispatch(Req req) throws Exception {
        Class<?> cls;
        String name = Character.toUpperCase(req.module.charAt(0)) + req.module.substring(1);
        try {
            cls = Class.forName(Server.class.getPackage().getName() + "." + name + "Module");
        } catch (ClassNotFoundException e) {
            return Reply.error("404", "接口不存在: " + req.module + "/" + req.action);
        }
        Method method = null;
        for (Method m : cls.getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Req.class
                    && (m.getName().equals(req.action) || method == null && m.getName().equalsIgnoreCase(req.action))) {
                method = m;
            }
        }
        if (method == null) {
            return Reply.error("404", "接口不存在: " + req.module + "/" + req.action);
        }
        Object target = Modifier.isStatic(method.getModifiers()) ? null : cls.getDeclaredConstructor().newInstance();
        try {
            return method.invoke(target, req);
        } catch (InvocationTargetException e) {
            throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : e);
        }
    }

    /**
     * Checks the sign header as BaseRequest.addSign makes it. Requests without one (UIL, web
     * pages, ZJBaseRequest, BaseStringRequest) are not checked. The client signs the params it was
     * given, which may or may not be those in the URL, so all, body-only and none are tried.
     */
    static boolean signOk(Req req) {
        String sign = req.header("sign");
        if (sign == null) {
            return true;
        }
        String userSign = req.header("usersign");
        String[] userSigns = userSign == null || userSign.length() == 0 ? new String[] {"null", ""} : new String[] {userSign};
        Map[] tries = {req.params, req.bodyParams, new HashMap()};
        for (String us : userSigns) {
            for (Map params : tries) {
                TreeMap t = new TreeMap();
                t.put("usersign", us);
                t.put("timestamp", req.header("timestamp"));
                t.putAll(params);
                StringBuilder sb = new StringBuilder();
                for (Object v : t.values()) {
                    sb.append(v);
                }
                if (sign.equals(sha1("SIGN_PREFIX_PLACEHOLDER" + sb + "SIGN_SUFFIX_PLACEHOLDER"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lowercase hex SHA-1 of the UTF-8 bytes. */
    public static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xCCCCCC));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static String html(String path) {
        String p = path.replace("&", "&amp;").replace("<", "&lt;");
        return "<html><head><meta charset=\"utf-8\"><title>" + p + "</title></head><body><h1>" + p + "</h1></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
