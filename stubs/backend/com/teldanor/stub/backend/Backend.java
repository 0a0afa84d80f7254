// Stand-in for the real freight backend (which can't be had here), written from the app's callers.
// The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so one server answers every host.
package com.teldanor.stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP side: request plumbing, the sign rule of the app's HttpBodyUtils, uploads and file serving.
 */
public class Backend implements HttpHandler {
    public static final String SEED = "stubs/backend/seed.json";
    private final HttpServer server;
    private final Freight freight;

    private Backend(HttpServer server, Freight freight) {
        this.server = server;
        this.freight = freight;
    }

    /** In-process on 127.0.0.1 (port 0: a free one), seeded from stubs/backend/seed.json (relative to the working directory). */
    public static Backend start(int port) {
        return start(port, SEED);
    }

    public static Backend start(int port, String seedPath) {
        try {
            Freight freight = Seed.load(new File(seedPath));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Backend backend = new Backend(server, freight);
            server.createContext("/", backend);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The shipper accepts this driver's bid: the order becomes 1 for him; returns the consignee's receipt code. */
    public String acceptBid(String orderId, long driverId) {
        return freight.acceptBid(orderId, driverId);
    }

    /** The last SMS code sent to this phone, as the phone shows it (null when none). */
    public String lastSmsCode(String phone) {
        return freight.lastSmsCode(phone);
    }

    /** This user's sessions time out, as the real service's do: his next request answers 1111. */
    public void expireSessions(String phone) {
        freight.expireSessions(phone);
    }

    /** The receipt code the consignee gives the driver (null until a bid is accepted). */
    public String receiptCode(String orderId) {
        return freight.receiptCode(orderId);
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : SEED);
        System.out.println("freight backend stand-in: HTTP proxy at 127.0.0.1:" + backend.port());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                Freight.Blob blob = freight.file(path);
                if (blob == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.type, blob.data);
                }
            } else if (path.endsWith("/upload/image")) {
                upload(ex);
            } else if (path.startsWith("/app/")) {
                api(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String imei = form.get("imei");
        Map<String, String> reply;
        if (!sign(form, imei).equals(form.get("sign"))) {
            reply = Freight.reply("9001", "签名错误", null);
        } else {
            String biz = form.get("bizContent");
            JsonObject b = biz == null || biz.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(biz).getAsJsonObject();
            reply = freight.call(path, b, cookie(ex, "sid"));
        }
        reply.put("addSign", "true");
        reply.put("sign_type", "MD5");
        reply.put("sign", sign(reply, imei));
        System.out.println("[backend] " + path + " -> " + reply.get("ret_code") + " " + reply.get("ret_msg"));
        send(ex, 200, "application/json;charset=utf-8", Freight.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Multipart with one part "file"; the reply is UploadMode without a sign and with no backslash. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> reply = null;
        if (m.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + m.group(1);
            for (String part : text.split(Pattern.quote(delimiter))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).matches("(?s).*[;\\s]name=\"file\".*")) {
                    Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                    int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
                    byte[] data = part.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                    reply = freight.upload(name.find() ? name.group(1) : "", data);
                }
            }
        }
        if (reply == null) {
            reply = Freight.reply("9999", "没有上传的文件", null);
        }
        System.out.println("[backend] upload -> " + reply);
        send(ex, 200, "application/json;charset=utf-8", Freight.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** HttpBodyUtils.addSign: keys sorted case-insensitively, sign/class and empty or "null" values left out, then &key=. */
    static String sign(Map<String, String> map, String key) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
        StringBuilder src = new StringBuilder();
        for (String k : keys) {
            String v = map.get(k);
            if ("sign".equals(k) || "class".equals(k) || v == null || v.isEmpty() || v.equalsIgnoreCase("null")) {
                continue;
            }
            src.append(src.length() == 0 ? "" : "&").append(k).append('=').append(v);
        }
        src.append("&key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(src.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }
}
